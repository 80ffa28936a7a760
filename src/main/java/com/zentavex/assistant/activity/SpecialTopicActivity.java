package com.zentavex.assistant.activity;

/**
 * 专题视频：它的标题由 AndroidManifest.xml 的 label 给出
 */
public class SpecialTopicActivity extends MyBaseActivity {
}
