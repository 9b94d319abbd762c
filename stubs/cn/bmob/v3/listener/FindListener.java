package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

import java.util.List;

/** Stand-in for the Bmob SDK (no registry serves it): answer of a query for rows. */
public abstract class FindListener<T> {
    public abstract void done(List<T> list, BmobException e);
}
