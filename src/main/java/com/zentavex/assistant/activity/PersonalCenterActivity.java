package com.zentavex.assistant.activity;

/**
 * 个人中心：它的标题由 AndroidManifest.xml 的 label 给出
 */
public class PersonalCenterActivity extends MyBaseActivity {
}
