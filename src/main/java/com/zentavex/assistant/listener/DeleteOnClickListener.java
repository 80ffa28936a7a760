/*
 * Shows a confirm dialog for deleting an ask, an answer, a share or a share comment, and on
 * confirmation runs the delete as a background task. The kind of item comes from statusId (1 ask,
 * 2 answer, 3 share, 4 share comment), and it decides the dialog text, which DataManager call is
 * made and how the result is applied. The caller must use the setters that match that kind before
 * a click: the ids, the parent ask or share object and the activity. On success the row at
 * deletePosition is removed through the adapter, cast to the class that matches the kind. For
 * answers and comments, the parent reply count and its labels are also updated and returned as the
 * activity result.
 */
package com.zentavex.assistant.listener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.BaseAdapter;

import com.abel.widget.CustomDialog;
import com.zentavex.assistant.R;
import com.zentavex.assistant.adapter.AskAdapter;
import com.zentavex.assistant.adapter.AskAnswerAdapter;
import com.zentavex.assistant.adapter.ShareAdapter;
import com.zentavex.assistant.adapter.ShareCommentAdapter;
import com.zentavex.assistant.manage.CircleManager;
import com.zentavex.assistant.manage.DataManager;
import com.zentavex.assistant.util.ZentavexUtil;
import com.zentavex.assistant.view.CircleAsk;
import com.zentavex.assistant.view.CircleBase;
import com.zentavex.assistant.view.ReturnData;

/**
 * 删除点击事件监听
 * 
 */
public class DeleteOnClickListener extends BaseOnClickListener {

    /**
     * Task id passed to startTask by the confirm button and matched in both onTaskInBackground and
     * onTaskComplete.
     */
    private final static int TASK_DELETE_ID = 1;
    /**
     * Sent as the third argument of every DataManager delete call made here.
     */
    private final static int DELETE_ACTION = 2;

    private Context ctx;

    private CustomDialog customDialog;

    // 1: ask, 2: answer, 3: share, 4: share comment
    private int statusId;
    /**
     * Read only when statusId is 1; answerId is sent with both the ask and the answer delete.
     */
    private int askId;
    private int answerId;
    private int shareId;
    /**
     * Sent with both share deletes, alongside shareId or the id of share.
     */
    private int commentId;

    /**
     * Must be set when statusId is 2, because its id is sent and its reply count is decremented
     * after success.
     */
    private CircleAsk ask;
    /**
     * Must be set when statusId is 4, because its id is sent and its reply count is decremented
     * after success.
     */
    private CircleBase share;

    /**
     * A value of 1 picks the alternate confirm message for an answer delete; any other value gets
     * the default message.
     */
    private int answerAdopt;
    /**
     * Adapter row index handed to refreshDelete once the server confirms the delete.
     */
    private int deletePosition;

    /**
     * Cast on success to AskAdapter, AskAnswerAdapter, ShareAdapter or ShareCommentAdapter for
     * statusId 1 to 4, so a mismatched adapter throws ClassCastException.
     */
    private BaseAdapter baseAdapter;

    /**
     * Needed for statusId 2 and 4, to format the count text and to set the activity result.
     */
    private FragmentActivity activity;

    public DeleteOnClickListener(Context ctx, BaseAdapter baseAdapter, int statusId, int deletePosition) {
        this.ctx = ctx;
        this.baseAdapter = baseAdapter;
        this.statusId = statusId;
        this.deletePosition = deletePosition;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public void setAnswerId(int answerId) {
        this.answerId = answerId;
    }

    public void setAnswerAdopt(int answerAdopt) {
        this.answerAdopt = answerAdopt;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCircleAsk(CircleAsk ask) {
        this.ask = ask;
    }

    public void setShare(CircleBase share) {
        this.share = share;
    }

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is built and shown before the superclass handles the click; the delete itself
        // starts only when the confirm button is pressed.
        initDeleteDialog(statusId);
        super.onClick(v);
    }

    private void initDeleteDialog(int statusId) {
        CustomDialog.Builder builder = initBuilder();
        // A statusId outside 1 to 4 leaves the dialog with its title and buttons only.
        switch (statusId) {
        case 1:
            builder.setMessage(R.string.circle_delete_item2);
            break;
        case 2:
            switch(answerAdopt){
                case 1:
                    builder.setMessage(R.string.circle_delete_item1_1);
                    break;
                default:
                    builder.setMessage(R.string.circle_delete_item1);
                    break;
            }
            
            break;
        case 3:
            builder.setMessage(R.string.circle_delete_item3);
            break;
        case 4:
            builder.setMessage(R.string.circle_delete_item4);
            break;
        }
        showDialog(builder);
    }

    private CustomDialog.Builder initBuilder() {
        CustomDialog.Builder builder = new CustomDialog.Builder(ctx);
        builder.setTitle(R.string.circle_delete_item_title);
        return builder;
    }

    private void showDialog(CustomDialog.Builder builder) {
        builder.setPositiveButton(R.string.circle_delete_item_confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // customDialog is assigned below before show, so by the time a button can be
                // pressed it holds this dialog.
                customDialog.dismiss();
                startTask(TASK_DELETE_ID);
            }
        });
        builder.setNegativeButton(R.string.circle_delete_item_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                customDialog.dismiss();
            }
        });
        // Each click builds a new dialog and replaces the field, so the button handlers always
        // dismiss the latest one.
        customDialog = builder.create();
        customDialog.show();
    }

    @Override
    public int onTaskStart(int taskId, Bundle bundle) {
        return super.onTaskStart(taskId, bundle);
    }

    @Override
    public ReturnData<?> onTaskInBackground(int taskId, Bundle bundle) {
        switch (taskId) {
        case TASK_DELETE_ID:
            switch (statusId) {
            case 1:
                // An ask delete uses the stored askId, while an answer delete takes the ask id
                // from the ask object.
                return DataManager.getInstance().deleteAsk(askId, answerId, DELETE_ACTION);
            case 2:
                return DataManager.getInstance().deleteAsk(ask.getId(), answerId, DELETE_ACTION);
            case 3:
                return DataManager.getInstance().deleteShare(shareId, commentId, DELETE_ACTION);
            case 4:
                return DataManager.getInstance().deleteShare(share.getId(), commentId, DELETE_ACTION);
            }
            // An unknown statusId breaks out here and the superclass result is returned.
            break;
        }
        return super.onTaskInBackground(taskId, bundle);
    }

    @Override
    public int onTaskComplete(int taskId, ReturnData<?> data) {
        switch (taskId) {
        case TASK_DELETE_ID:
            switch (statusId) {
            case 1:
                // Success needs status 0 and a non-null payload; any other response shows the
                // server message as a toast.
                if (data.status == 0 && data.getData() != null) {
                    ((AskAdapter) baseAdapter).refreshDelete(deletePosition);
                } else {
                    showToast(data.msg);
                }
                break;
            case 2:
                if (data.status == 0 && data.getData() != null) {
                    deletAnswerOk();
                } else {
                    showToast(data.msg);
                }
                break;
            case 3:
                if (data.status == 0 && data.getData() != null) {
                    ((ShareAdapter) baseAdapter).refreshDelete(deletePosition);
                } else {
                    showToast(data.msg);
                }
                break;
            case 4:
                if (data.status == 0 && data.getData() != null) {
                    deleteCommentOk();
                } else {
                    showToast(data.msg);
                }
                break;
            }
            break;
        }
        return super.onTaskComplete(taskId, data);
    }

    /**
     * Removes the comment row, lowers the share reply count, refreshes the comment label that
     * CircleManager holds, then puts the updated share in a RESULT_OK intent with type "share".
     */
    private void deleteCommentOk() {
        ((ShareCommentAdapter) baseAdapter).refreshDelete(deletePosition);
        // For example, a reply count of 5 becomes 4, and the label is then formatted with 4.
        share.setReplyCount(share.getReplyCount()-1);
        CircleManager.getInstance().getShareCommentNumTv()
                .setText(activity.getString(R.string.share_comment, share.getReplyCount()));
        
        Intent intent = new Intent();
        intent.putExtra("type", "share");
        intent.putExtra("data", share);
        activity.setResult(Activity.RESULT_OK, intent);

    }

    /**
     * Same steps as deleteCommentOk for an answer, but two answer-count labels are refreshed and
     * the intent type is "ask".
     */
    private void deletAnswerOk() {
        ((AskAnswerAdapter) baseAdapter).refreshDelete(deletePosition);
        ask.setReplyCount(ask.getReplyCount()-1);
        CircleManager.getInstance().getAskAnswerNumTv()
                .setText(activity.getString(R.string.ask_answer_num, ask.getReplyCount()));
        CircleManager.getInstance().getAnswerNumTv()
                .setText(activity.getString(R.string.ask_answer_num, ask.getReplyCount()));
        
        Intent intent = new Intent();
        intent.putExtra("type", "ask");
        intent.putExtra("data", ask);
        activity.setResult(Activity.RESULT_OK, intent);
    }

    /**
     * Every failure branch in onTaskComplete reports through here using the constructor context.
     */
    private void showToast(String msg) {
        ZentavexUtil.showText(ctx, msg);
    }

}
