package com.roger.rogersesiment.activity.reportpublic;

/**
 * 选择上报专题（ReportPublicActivity 以请求码 85 打开）：与 ChooseTopichange1Activity 相同，
 * 按专题分组列出，选中后以 "key_bean"（ResEntity）返回
 */
public class ChooseTopichange2Activity extends ChooseTopichange1Activity {
}
