package com.util.task;

/**
 * The same listener as GetTaskListener, under the name some screens use.
 */
public abstract class YGetTaskListener<T> extends GetTaskListener<T> {
}
