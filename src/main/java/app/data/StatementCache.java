/*
 * Hands out one compiled statement for the subclass's SQL and reuses it while no other caller
 * holds it. acquire checks database access, then takes the cached statement when the flag is free,
 * compiling it once on first use. While the cached statement is taken, each caller gets a freshly
 * compiled one instead. release clears the flag only when given the cached statement.
 */
package app.data;

import java.util.concurrent.atomic.AtomicBoolean;

import sqlite.CompiledStatement;

public abstract class StatementCache {
    public final AtomicBoolean inUse;
    public final Database database;
    public volatile CompiledStatement statement;

    public abstract String createSql();

    public StatementCache(Database database) {
        this.inUse = new AtomicBoolean(false);
        this.database = database;
    }

    public final CompiledStatement acquire() {
        this.database.verifyAccess();
        CompiledStatement statement;
        if (this.inUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                String sql = createSql();
                statement = this.database.compileStatement(sql);
                this.statement = statement;
            }
            statement = this.statement;
        } else {
            statement = this.database.compileStatement(createSql());
        }
        return statement;
    }

    public final void release(CompiledStatement statement) {
        // A statement compiled for a concurrent caller is never the cached one, so releasing it
        // leaves inUse unchanged.
        if (statement == this.statement) {
            this.inUse.set(false);
        }
    }
}
