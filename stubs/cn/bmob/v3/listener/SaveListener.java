package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob SDK (no registry serves it): answer of a save, with the new objectId. */
public abstract class SaveListener<T> {
    public abstract void done(T objectId, BmobException e);
}
