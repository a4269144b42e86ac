package com.belrano.baoliao.bean;

import java.io.Serializable;

/**
 * 分页
 */
public class Page<T> implements Serializable {
}
