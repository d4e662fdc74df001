/*
 * Each subclass fixes the table name and implements raw insert, delete, update and query; upsert
 * and findAll are built on those. Upsert relies on tryInsert returning -1 for every row that an
 * IGNORE insert skipped, and updates only those rows.
 */
package net.lanvidor.eshop.room.dao;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.NonNull;

public abstract class BaseDao<T> {

    private final String tableName;

    public BaseDao(@NonNull final String tableName) {
        this.tableName = tableName;
    }

    public abstract void insert(T entity);

    public abstract long tryInsert(T entity);

    public abstract List<Long> tryInsert(List<T> entities);

    public abstract void delete(T entity);

    public abstract void delete(List<T> entities);

    public abstract void update(T entity);

    public abstract void update(List<T> entities);

    public void upsert(T entity) {
        final long result = tryInsert(entity);
        if (result == -1) { // failed to insert and IGNORE strategy was applied
            update(entity);
        }
    }

    public void upsert(List<T> entities) {
        final List<Long> results = tryInsert(entities);
        final List<T> failedInserts = new ArrayList<>();

        // For example, results [5, -1, 7] for entities [a, b, c] put only b into failedInserts.
        // This relies on tryInsert returning one id per entity, in input order.
        for (int i = 0; i < results.size(); i++) {
            if (results.get(i) == -1L) { // if failed to insert due to IGNORE strategy
                failedInserts.add(entities.get(i));
            }
        }

        if (!failedInserts.isEmpty()) {
            update(failedInserts);
        }
    }

    // query executors
    public abstract List<T> findByQuery(SimpleSQLiteQuery query);

    public abstract Optional<T> findOneByQuery(SimpleSQLiteQuery query);

    // query builders
    public List<T> findAll() {
        // tableName is concatenated without quoting, so it must be a bare table name.
        return findByQuery(new SimpleSQLiteQuery("SELECT * FROM " + tableName));
    }

}
