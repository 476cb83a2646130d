/*
 * Keeps model objects in a doubly linked chain with first and last pointers and a running count.
 * add appends at the tail, and remove searches from the head by identity and hands the found link
 * to unlink. ListIterator also calls unlink directly to drop its current link. The Link fields are
 * package-visible so the iterator can follow _next itself.
 */
package ilog.cplex;

/**
 * Doubly linked list of model objects, walked with a ListIterator.
 */
class LinkedList implements java.io.Serializable {
    private static final long serialVersionUID = 22010000L;

    static final class Link implements java.io.Serializable {
        private static final long serialVersionUID = 22010000L;

        CpxExtractable _obj;
        Link _prev;
        Link _next;

        Link(CpxExtractable obj) {
            _obj = obj;
        }
    }

    Link _first;
    Link _last;
    private int _size;

    LinkedList() {
    }

    /**
     * Appends obj at the end; the same object may be held more than once.
     */
    void add(CpxExtractable obj) {
        Link l = new Link(obj);
        if (_last == null) {
            _first = l;
        } else {
            _last._next = l;
            l._prev = _last;
        }
        _last = l;
        _size++;
    }

    /**
     * Removes the first link holding obj (compared by identity); nothing happens when obj is not held.
     */
    void remove(CpxExtractable obj) {
        for (Link l = _first; l != null; l = l._next) {
            if (l._obj == obj) {
                unlink(l);
                return;
            }
        }
    }

    /**
     * Splices l out by pointing its neighbours at each other, or by moving _first or _last when l
     * sits at an end; l must belong to this list, because _size drops either way.
     */
    void unlink(Link l) {
        if (l._prev == null)
            _first = l._next;
        else
            l._prev._next = l._next;
        if (l._next == null)
            _last = l._prev;
        else
            l._next._prev = l._prev;
        // Cleared after splicing, so a link still held by an iterator no longer reaches the list.
        l._prev = null;
        l._next = null;
        _size--;
    }

    int size() {
        return _size;
    }

    ListIterator listIterator() {
        return new ListIterator(this);
    }
}
