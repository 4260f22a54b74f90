package com.roger.rogersesiment.activity.reportpublic.entity;

/** report/existUrl 结果项(只判断是否为空) */
public class ResIsExistUrlEntity {
}
