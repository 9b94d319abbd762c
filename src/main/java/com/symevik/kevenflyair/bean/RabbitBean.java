/*
 * Wraps a single int value that is given at construction and can be changed through its setter.
 */
package com.symevik.kevenflyair.bean;

public class RabbitBean {

    public int rabbitContent;

    public RabbitBean(int rabbitContent) {
        this.rabbitContent = rabbitContent;
    }

    public int getRabbitContent() {
        return rabbitContent;
    }

    public void setRabbitContent(int rabbitContent) {
        this.rabbitContent = rabbitContent;
    }
}
