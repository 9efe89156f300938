/*
 * Lists unread evaluation messages and picks one of three layouts from each message's type: the
 * comment layout for types 3 and 4, the like layout for 6 and 7, and the reply layout for 8 and 9.
 * BaseMultiItemQuickAdapter reads the type from the item, inflates the layout registered for it in
 * the constructor, and convert dispatches on the same type to a bind method. Every bind method
 * sets a circle-cropped avatar, the sender title and the date. Comments and replies put the action
 * text before the content.
 */
package bczp.activity.ui.entdetail.adapter;

import android.widget.ImageView;

import bczp.activity.GlideApp;
import bczp.activity.R;
import bczp.activity.ui.entdetail.bean.EvaluateUnReadMessage;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluateUnReadMessageAdapter extends BaseMultiItemQuickAdapter<EvaluateUnReadMessage, BaseViewHolder> {
    /**
     * These values must match the type that each EvaluateUnReadMessage reports. For any other
     * value, convert falls into its default branch and binds nothing.
     */
    public static final int EVALUATE_ENTERPRISE_COMMENT_TYPE = 4;//企业评论
    public static final int EVALUATE_INTERVIEW_COMMENT_TYPE = 3;//面试评论
    public static final int EVALUATE_INTERVIRE_LIKE_TYPE = 6;//面试点赞
    public static final int EVALUATE_ENTERPRISE_LIKE_TYPE = 7;//企业点赞
    public static final int EVALUATE_INTERVIRE_REPLY_TYPE = 8;//面试回复
    public static final int EVALUATE_ENTERPRISE_REPLY_TYPE = 9;//企业回复


    public EvaluateUnReadMessageAdapter(List<EvaluateUnReadMessage> data) {
        super(data);
        // Two types share each layout, so a layout must keep every id that its bind methods use.
        // For example, types 3 and 4 both need tv_user_identity, tv_evaluate_comment_time and
        // tv_evaluate_comment_content.
        addItemType(EVALUATE_ENTERPRISE_COMMENT_TYPE, R.layout.evaluate_unread_message_comment_item);
        addItemType(EVALUATE_INTERVIEW_COMMENT_TYPE, R.layout.evaluate_unread_message_comment_item);
        addItemType(EVALUATE_ENTERPRISE_LIKE_TYPE, R.layout.evaluate_unread_message_like_item);
        addItemType(EVALUATE_INTERVIRE_LIKE_TYPE, R.layout.evaluate_unread_message_like_item);
        addItemType(EVALUATE_INTERVIRE_REPLY_TYPE, R.layout.evaluate_unread_message_reply_item);
        addItemType(EVALUATE_ENTERPRISE_REPLY_TYPE, R.layout.evaluate_unread_message_reply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateUnReadMessage item) {
        // The switch reads the holder's view type, which is also the key the layout was chosen by,
        // so the bind method always matches the inflated layout.
        switch (helper.getItemViewType()) {
            case EVALUATE_ENTERPRISE_COMMENT_TYPE:
                bindEvaluateEnterpriseComment(helper, item);
                break;
            case EVALUATE_INTERVIEW_COMMENT_TYPE:
                bindEvaluateInterviewComment(helper, item);
                break;
            case EVALUATE_ENTERPRISE_LIKE_TYPE:
                bindEvaluateEnterpriseLike(helper, item);
                break;
            case EVALUATE_INTERVIRE_LIKE_TYPE:
                bindEvaluateInterviewLike(helper, item);
                break;
            case EVALUATE_INTERVIRE_REPLY_TYPE:
                // Interview replies and enterprise replies go through the same binder, so they
                // look identical.
                bindEvaluateReply(helper, item);
                break;
            case EVALUATE_ENTERPRISE_REPLY_TYPE:
                bindEvaluateReply(helper, item);
                break;
            default:
                break;
        }
    }

    //绑定企业评论
    public void bindEvaluateEnterpriseComment(BaseViewHolder helper, EvaluateUnReadMessage item) {
        // Unlike the other binders, this one always loads the message logo, even for an anonymous
        // sender. Only the identity label depends on the title.
        ImageView imageView = helper.getView(R.id.iv_user_portrait);
        GlideApp.with(mContext).load(item.getMessageLogo())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(imageView);
        // The sender counts as anonymous when the title equals the literal 匿名用户 (anonymous user).
        // Setting the label in both branches matters because holders are recycled.
        if(item.getMessageTitle().equals("匿名用户")){
            helper.setGone(R.id.tv_user_identity,true);
        }else {
            helper.setGone(R.id.tv_user_identity,false);
        }
        helper.setText(R.id.tv_user_name, item.getMessageTitle());
        helper.setText(R.id.tv_evaluate_comment_time, item.getShowDate());
        // The action and the message are joined by a full-width colon, so action A and content B
        // show as A：B.
        helper.setText(R.id.tv_evaluate_comment_content, String.format("%s：%s", item.getShowAction(), item.getMessageContent()));
    }

    //绑定面试评论
    public void bindEvaluateInterviewComment(BaseViewHolder helper, EvaluateUnReadMessage item) {
        ImageView imageView = helper.getView(R.id.iv_user_portrait);
        // Anonymous senders get the bundled default face instead of the message logo. The same
        // split is repeated in the reply and like binders.
        if (item.getMessageTitle().equals("匿名用户")) {
            helper.setGone(R.id.tv_user_identity,true);
            GlideApp.with(mContext).load(R.drawable.ic_app_default_male_face)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        } else {
            helper.setGone(R.id.tv_user_identity,false);
            GlideApp.with(mContext).load(item.getMessageLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }
        helper.setText(R.id.tv_user_name, item.getMessageTitle());
        helper.setText(R.id.tv_evaluate_comment_time, item.getShowDate());
        helper.setText(R.id.tv_evaluate_comment_content, String.format("%s：%s", item.getShowAction(), item.getMessageContent()));
    }

    //绑定回复内容
    public void bindEvaluateReply(BaseViewHolder helper, EvaluateUnReadMessage item) {
        ImageView imageView = helper.getView(R.id.iv_user_portrait);
        if (item.getMessageTitle().equals("匿名用户")) {
            helper.setGone(R.id.tv_user_identity,true);
            GlideApp.with(mContext).load(R.drawable.ic_app_default_male_face)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        } else {
            helper.setGone(R.id.tv_user_identity,false);
            GlideApp.with(mContext).load(item.getMessageLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }
        helper.setText(R.id.tv_user_name, item.getMessageTitle());
        // The reply layout uses its own ids for time and content, tv_replytime and
        // tv_evaluate_reply, so it cannot share the comment binders.
        helper.setText(R.id.tv_replytime, item.getShowDate());
        helper.setText(R.id.tv_evaluate_reply, String.format("%s：%s", item.getShowAction(), item.getMessageContent()));
    }

    //绑定企业点赞
    public void bindEvaluateEnterpriseLike(BaseViewHolder helper, EvaluateUnReadMessage item) {
        ImageView imageView = helper.getView(R.id.iv_user_portrait);
        if (item.getMessageTitle().equals("匿名用户")) {
            helper.setGone(R.id.tv_user_identity,true);
            GlideApp.with(mContext).load(R.drawable.ic_app_default_male_face)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        } else {
            helper.setGone(R.id.tv_user_identity,false);
            GlideApp.with(mContext).load(item.getMessageLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }
        helper.setText(R.id.tv_user_name, item.getMessageTitle());
        // Likes show the message content without the action prefix, and the date goes into its own
        // time view.
        helper.setText(R.id.tv_like_content, item.getMessageContent());
        helper.setText(R.id.tv_evaluate_like_time, item.getShowDate());
    }

    //绑定面试点赞
    public void bindEvaluateInterviewLike(BaseViewHolder helper, EvaluateUnReadMessage item) {
        ImageView imageView = helper.getView(R.id.iv_user_portrait);
        if (item.getMessageTitle().equals("匿名用户")) {
            helper.setGone(R.id.tv_user_identity,true);
            GlideApp.with(mContext).load(R.drawable.ic_app_default_male_face)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        } else {
            helper.setGone(R.id.tv_user_identity,false);
            GlideApp.with(mContext).load(item.getMessageLogo())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(imageView);
        }
        helper.setText(R.id.tv_user_name, item.getMessageTitle());
        helper.setText(R.id.tv_like_content, item.getMessageContent());
        helper.setText(R.id.tv_evaluate_like_time, item.getShowDate());
    }
}
