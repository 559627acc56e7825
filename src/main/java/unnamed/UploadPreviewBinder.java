/*
 * Decides whether an upload item has content and switches a container between an add placeholder
 * and an image preview with a delete control. bindUploadPreview calls hasUploadContent, sets the
 * visibility of the three child views, then either loads the preview from the item's path or uri,
 * or clears the image.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.quavalor.vau.business.account.bean.UploadBean;
import com.quavalor.vau.user.R;

/**
 * 上传资料预览绑定器
 *
 * 职责：
 * - 根据UploadBean内容切换显示状态
 * - 显示"添加资料"占位图（无内容时）
 * - 显示资料预览（有内容时）
 * - 管理预览区域和删除按钮的可见性
 *
 * 设计说明：
 * - 从UploadBean判断是否有内容（路径或URI）
 * - 内部自动判断预览来源：优先使用 bean.path，其次使用 bean.uri
 * - 视图：ivUploadPreview（预览图）、ivUploadAdd（添加占位）、flUploadDelete（删除按钮）
 */

public abstract class UploadPreviewBinder {
    public static final boolean hasUploadContent(UploadBean bean) {
        CharSequence path = bean.getPath();
        // An empty path counts as absent; for example path "" with a non-null uri still returns
        // true.
        return (path != null && path.length() != 0) || bean.getUri() != null;
    }

    public static final void bindUploadPreview(View containerView, UploadBean bean) {
        // A null bean counts as no content, so the add view shows and the preview and delete views
        // hide.
        boolean hasContent = bean != null && hasUploadContent(bean);

        AppCompatImageView previewView = (AppCompatImageView) containerView.findViewById(R.id.ivUploadPreview);
        View addView = containerView.findViewById(R.id.ivUploadAdd);
        View deleteFrame = containerView.findViewById(R.id.flUploadDelete);

        // 更新可见性
        addView.setVisibility(hasContent ? View.GONE : View.VISIBLE);
        deleteFrame.setVisibility(hasContent ? View.VISIBLE : View.GONE);
        previewView.setVisibility(hasContent ? View.VISIBLE : View.GONE);

        if (hasContent) {
            // 内部自动判断预览来源：优先使用 bean.getPath()，其次使用 bean.getUri()
            Object source;
            if (bean != null) {
                CharSequence pathCheck = bean.getPath();
                // A non-empty path takes priority; otherwise the uri is used, matching the check
                // in hasUploadContent.
                if (pathCheck == null || pathCheck.length() == 0) {
                    source = bean != null ? bean.getUri() : null;
                } else {
                    source = bean != null ? bean.getPath() : null;
                }
            } else {
                source = null;
            }

            // The same placeholder drawable is shown while loading and on load failure.
            ImageOptions options = new ImageOptions()
                    .placeholder(com.quavalor.vau.common.R.drawable.shape_placeholder)
                    .error(com.quavalor.vau.common.R.drawable.shape_placeholder);
            ImageLoader2.load(previewView, source, previewView, options);
        } else {
            previewView.setImageDrawable(null);
        }
    }
}
