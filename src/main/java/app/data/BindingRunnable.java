/*
 * Holds two objects and a kind code, and acts as a completion callback or as a mapper depending on
 * which interface method is called. onComplete reads first as a ResultSource and second as a
 * PendingReport, and completes the source with either the exception or the report. apply switches
 * on kind: 0 runs raw SQL with arguments, 1 compiles and binds a deferred statement and hands it
 * to a callback, and any other kind picks a LiveData from a location source.
 */
package app.data;

import androidx.lifecycle.LiveData;

import completion.ResultSource;
import functional.Mapper;
import home.HomeViewModel;
import home.LocationSource;
import pending.PendingReport;
import sqlite.BindableProgram;
import sqlite.Connection;
import transport.ScheduleCallback;

public final class BindingRunnable implements Mapper, ScheduleCallback {
    /**
     * Only apply switches on kind; onComplete ignores it and always casts first and second the
     * same way.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public BindingRunnable(Object obj, Object elseObj, int kind) {
        this.kind = kind;
        this.first = obj;
        this.second = elseObj;
    }

    @Override
    public final void onComplete(Exception exc) {
        ResultSource resultSource = (ResultSource) this.first;
        PendingReport report = (PendingReport) this.second;
        // A non-null exception fails the result source; only a null exception makes the report its
        // result.
        if (exc != null) {
            resultSource.setException(exc);
        } else {
            resultSource.setResult(report);
        }
    }

    @Override
    public final Object apply(Object input) {
        switch (kind) {
            case 0: {
                // second must be an Object[] of bind arguments for this SQL; the branch produces
                // no value and returns null.
                String sql = (String) this.first;
                ((Connection) input).execSQL(sql, (Object[]) this.second);
                return null;
            }
            case 1: {
                DeferredDatabase.DeferredStatement bindStatement = (DeferredDatabase.DeferredStatement) this.first;
                Mapper callback = (Mapper) this.second;
                BindableProgram statement = ((Connection) input).compileStatement(bindStatement.sql);
                // SQLite parameters are 1-based, so list index 0 binds to parameter 1. An argument
                // of a type other than Long, Double, String or byte[] is not bound by this loop.
                for (int index = 0; index < bindStatement.bindArgs.size(); index++) {
                    int bindIndex = index + 1;
                    Object obj = bindStatement.bindArgs.get(index);
                    if (obj == null) {
                        statement.bindNull(bindIndex);
                    } else if (obj instanceof Long) {
                        statement.bindLong(bindIndex, (Long) obj);
                    } else if (obj instanceof Double) {
                        statement.bindDouble(bindIndex, (Double) obj);
                    } else if (obj instanceof String) {
                        statement.bindString(bindIndex, (String) obj);
                    } else if (obj instanceof byte[]) {
                        statement.bindBlob(bindIndex, (byte[]) obj);
                    }
                }
                // The callback receives the fully bound statement, and its result becomes the
                // result of apply.
                return callback.apply(statement);
            }
            default: {
                LiveData location = (LiveData) this.first;
                HomeViewModel homeViewModel = (HomeViewModel) this.second;
                LocationSource source = (LocationSource) input;
                // A null source maps to -1 and ends in the exception. Mapped value 1 returns the
                // LiveData held in first, 2 returns homeViewModel.alerts, and any other value
                // throws.
                int sourceIndex = (source == null) ? -1 : HomeViewModel.TabIndexMap.$SwitchMap$home$LocationSource[source.ordinal()];
                if (sourceIndex != 1) {
                    if (sourceIndex != 2) {
                        throw new IllegalStateException("Illegal category source: " + source);
                    }
                    location = homeViewModel.alerts;
                }
                return location;
            }
        }
    }
}
