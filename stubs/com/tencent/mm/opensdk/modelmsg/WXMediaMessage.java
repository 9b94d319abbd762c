package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK (no registry serves it): a message to share. */
public class WXMediaMessage {
    public IMediaObject mediaObject;
    public String description;

    public interface IMediaObject {
    }
}
