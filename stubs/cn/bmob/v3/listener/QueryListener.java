package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob SDK (no registry serves it): answer of a query for one row. */
public abstract class QueryListener<T> {
    public abstract void done(T object, BmobException e);
}
