package com.tencent.mm.opensdk.modelmsg;

/** Stand-in for the WeChat open SDK (no registry serves it): the text of a shared message. */
public class WXTextObject implements WXMediaMessage.IMediaObject {
    public String text;
}
