/*
 * Holds resource id constants for a MaskImage view: its image, mask and frame attributes, one
 * drawable, and the styleable attribute array.
 */
package r.world.love.lock.screen;

public final class ccc {
    public static final class attr {
        /** 绘制图片
         */
        public static final int image=0x7f010011;
        /** 绘制蒙板图片
         */
        public static final int mask=0x7f010012;
        /** 绘制边框
         */
        public static final int frame=0x7f010013;
    }
    public static final class drawable {
        public static final int mask_4=0x7f020090;
    }
    public static final class styleable {
        /**  以下声明View需要的属性集合
         */
        public static final int[] MaskImage={
                0x7f010011, 0x7f010012, 0x7f010013
        };
        /**
         * These are indexes into MaskImage: frame = 2 picks 0x7f010013, the same value as
         * attr.frame, and indexes 0 and 1 match image and mask.
         */
        public static final int MaskImage_frame = 2;
        public static final int MaskImage_image = 0;
        public static final int MaskImage_mask = 1;
    }
}
