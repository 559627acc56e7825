/*
 * Reorders candidate surface sizes so that the verified resolution the camera quirk reports for
 * the surface type, if any, comes before the rest.
 */
package unnamed;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.core.impl.SurfaceConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 在从大小列表中选择裁剪尺寸的处理期间，将首选额外裁剪尺寸
 */
public class ExtraCroppingSizeFilter {

    public final ExtraCroppingQuirk extraCroppingQuirk;


    public ExtraCroppingSizeFilter() {
        // Looks the quirk up in DeviceQuirks. When none is present, lists pass through unchanged.
        this((ExtraCroppingQuirk) DeviceQuirks.get(ExtraCroppingQuirk.class));
    }

    public ExtraCroppingSizeFilter(ExtraCroppingQuirk quirk) {
        this.extraCroppingQuirk = quirk;
    }


    /**
     * 将给定大小列表的额外裁剪尺寸放在大小列表的前面
     * 如果没有额外的裁剪尺寸，则原始列表保持不变
     * @param configType 计划应用额外裁剪的表面的类型
     * @param sizes 包含要优先排序的额外裁剪条件的列表。
     * @return 包含具有额外裁剪要求的大小的修改列表。
     */
    public List<Size> prependExtraCroppingSize(SurfaceConfig.ConfigType configType, List<Size> sizes) {
        //如果 extraCroppingQuirk 为 null，则直接返回原始大小列表。
        if (extraCroppingQuirk == null) {
            // The caller's own list object is returned, not a copy.
            return sizes;
        }

        //尝试获取额外裁剪的大小，如果没有找到，则直接返回原始大小列表。
        Size extraCroppingSize = extraCroppingQuirk.getVerifiedResolution(configType);

        if (extraCroppingSize == null) {
            return sizes;
        }

        // 创建一个新的列表来存储修改后的大小列表
        List<Size> prioritizedSizes = new ArrayList<>();
        // 将额外裁剪的大小添加到列表的最前面
        prioritizedSizes.add(extraCroppingSize);

        // 将原始大小列表中的所有其他大小添加到新列表中
        // 只添加与额外裁剪大小不同的大小
        for (Size size : sizes) {
            // For example, sizes [1920x1080, 1280x720, 640x480] with verified size 1280x720 give
            // [1280x720, 1920x1080, 640x480], and every copy equal to the verified size is
            // dropped. If the verified size was not in the input, the result is one element
            // longer.
            if (!size.equals(extraCroppingSize)) {
                prioritizedSizes.add(size);
            }
        }

        // 返回包含额外裁剪大小和其余大小的新列表
        return prioritizedSizes;
    }
}
