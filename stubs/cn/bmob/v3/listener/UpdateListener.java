package cn.bmob.v3.listener;

import cn.bmob.v3.exception.BmobException;

/** Stand-in for the Bmob SDK (no registry serves it): answer of an update or delete. */
public abstract class UpdateListener {
    public abstract void done(BmobException e);
}
