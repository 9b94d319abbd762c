package cn.bmob.v3.listener;

import cn.bmob.v3.datatype.BmobQueryResult;
import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob SDK (no registry serves it): answer of a BQL statement. */
public abstract class SQLQueryListener<T> {
    public abstract void done(BmobQueryResult<T> result, BmobException e);
}
