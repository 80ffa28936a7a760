package com.zentavex.assistant.activity;

/**
 * 搜索：它的标题由 AndroidManifest.xml 的 label 给出
 */
public class SearchActivity extends MyBaseActivity {
}
