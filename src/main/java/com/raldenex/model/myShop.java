package com.raldenex.model;

/**
 * Shop record of the positional API; only named by ResultType.myShop.
 */
public class myShop {
}
