package com.lzy.okgo.model;

/**
 * okgo stand-in: how far a download has come.
 */
public class Progress {
    public long currentSize;
    public long totalSize;
}
