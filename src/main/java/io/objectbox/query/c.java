package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import io.objectbox.reactive.DataObserver;

/** Holds the observers of an individual {@link Query}. */
class c<T> {
    private final Box<T> b;
    private final Query<T> a;

    /**
     * Copy-on-write lets observers be added or removed while the set is being iterated without
     * locking.
     */
    private final Set<DataObserver<List<T>>> c = new CopyOnWriteArraySet<>();

    c(Query<T> query, Box<T> box) {
        this.a = query;
        this.b = box;
    }
}
