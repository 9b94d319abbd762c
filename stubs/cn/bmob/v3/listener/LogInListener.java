package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob SDK (no registry serves it): answer of a sign-in, with the user row. */
public abstract class LogInListener<T> {
    public abstract void done(T user, BmobException e);
}
