/*
 * Walks a LinkedList one link at a time, either with hasNext/next or with
 * MoveNext/getCurrent/Reset. peek decides what comes next: the list's head until the first step,
 * then the saved _nextLink. Each step saves the successor, so remove can unlink the current link
 * and the walk still resumes at the right element.
 */
package ilog.cplex;

import java.util.NoSuchElementException;

/**
 * Iterator over a LinkedList. It starts before the first element; link is the current link
 * (null before the start and after a remove).
 */
class ListIterator {
    private final LinkedList _list;
    LinkedList.Link link;
    /**
     * Link that follows the current position; kept so that a remove does not lose the place.
     */
    private LinkedList.Link _nextLink;
    private boolean _started;

    ListIterator(LinkedList list) {
        _list = list;
        Reset();
    }

    public boolean hasNext() {
        return peek() != null;
    }

    public Object next() {
        LinkedList.Link l = peek();
        if (l == null)
            throw new NoSuchElementException();
        advanceTo(l);
        return l._obj;
    }

    /**
     * Same step as next, but at the end it returns false instead of throwing; link is then null,
     * so getCurrent gives null, and later calls keep returning false.
     */
    public boolean MoveNext() {
        LinkedList.Link l = peek();
        advanceTo(l);
        return l != null;
    }

    public Object getCurrent() {
        return link == null ? null : link._obj;
    }

    public void Reset() {
        link = null;
        _nextLink = null;
        _started = false;
    }

    /**
     * Removes the current element from the list; the iterator then stands before the next one.
     */
    public void remove() {
        if (link == null)
            throw new IllegalStateException();
        // Taken before unlinking, because unlink sets link._next to null.
        _nextLink = link._next;
        _list.unlink(link);
        link = null;
    }

    private LinkedList.Link peek() {
        if (!_started)
            return _list._first;
        return _nextLink;
    }

    /**
     * Marks the walk as started even when l is null, so peek stops falling back to the list's head
     * once the end has been reached.
     */
    private void advanceTo(LinkedList.Link l) {
        _started = true;
        link = l;
        _nextLink = l == null ? null : l._next;
    }
}
