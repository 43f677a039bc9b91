package com.telsarel.honghelogistics.data.entity;

import java.io.Serializable;

/**
 * Plain public fields with no accessors. Because it is Serializable, any field added here must be
 * serializable too.
 */
public class Repo implements Serializable{//将repo类实现Serializable接口，使其可序列化
    public String name;
    public String description;
    public String language;
    public String imageuri;
}
