package image;

/**
 * JNI binding for the library loaded below. Native symbols are built from the package "image",
 * this class and each method name, so they differ from those of
 * com.ixlebex.canvas.image.NBCanvasImageApiSzwy even where the methods share a name. Here
 * DrawLableText has no _iFlag parameter, and there is no DrawLableQrCodeWithImage. Keep each
 * parameter list in step with the native side.
 */
public class NBCanvasImageApiSzwy {
    static {
        // Loads a different library from the one the com.ixlebex variant loads, once at class
        // initialization. A missing library throws UnsatisfiedLinkError, after which the class
        // cannot be used.
        System.loadLibrary("ixlebex_canvas_image_szwy");
    }


    /**
     * 初始化画板
     *
     * @param _iWidth          画板宽度
     * @param _iHeight         画板高度
     * @param _iChannels       通道数(灰度图为1)
     * @param _szFontFilePaths 字体路径列表
     */
    public native static void InitDrawingBoard(float _iWidth, float _iHeight, int _iChannels, String[] _szFontFilePaths);


    /**
     * @param _iX               坐标 x
     * @param _iY               坐标 y
     * @param _iWidth           文本框宽度
     * @param _iHeight          文本框高度
     * @param _szText           文本内容
     * @param _szFontFileName   字体名称
     * @param _iSize            字体大小
     * @param _iHAlignment      对齐方式: 0-左对齐 1-居中对齐 2-右对齐
     * @param _iVAlignment      垂直对齐方式: 0-顶对齐 1-居中对齐 2-右底对齐
     * @param _iStyle           字体样式: 0-常规 1-加粗 2-斜体
     * @param _fLetterSpacing   字间距
     * @param _fLineSpacing     行间距
     * @param _iColor           字体颜色: 0-常规 1-反色
     * @param _arrStyle         样式数组: [0-下划线 1-删除线 2-线条样式 3-方向 4-标签]
     */
    public static native void DrawLableText(float _iX, float _iY, float _iWidth, float _iHeight, String _szText, String _szFontFileName, float _iSize, int _iHAlignment, int _iVAlignment, int _iStyle, int _iColor, float _fLetterSpacing, float _fLineSpacing, boolean[] _arrStyle);

    /**
     *
     * @param _iX             坐标 x
     * @param _iY             坐标 y
     * @param _iWidth         条码框宽度
     * @param _iHeight        条码框高度
     * @param _nType          0-CODE128(UCC/EAN-128) 1-UPC-A 2-UPC-E 3-EAN13(JAN13) 4-EAN8(JAN8) 5-ITF-14(ITF-16) 6-CODE25 7-CODE39 8-CODE93 9-NW-7(CODABAR)(NCS)
     * @param _szText         显示内容（文本）
     * @param _iSize          字体大小
     * @param _nTextPosition  0-上方 1-下方 2-居中显示
     * @param _iWidthMultiple 宽高比
     * @param _nBarcodeShow   0-显示显示 1-显示文字
     */
    public native static void DrawLableBarCode(float _iX, float _iY, float _iWidth, float _iHeight, int _nType, String _szText, float _iSize, int _nTextPosition, float _iWidthMultiple, int _nBarcodeShow);

    /**
     *
     * @param _iX        坐标 x
     * @param _iY        坐标 y
     * @param _iWidth    条码框宽度
     * @param _iHeight   条码框高度
     * @param _szText    显示内容（文本）
     * @param nErrorLevel   校验错误等级 0-7
     * @param _nScale    最小模块缩放 1-10
     */
    public native static void DrawLableQrCode(float _iX, float _iY, float _iWidth, float _iHeight, String _szText, int nErrorLevel, int _nScale);

    /**
     *
     * @param _iX        坐标 x
     * @param _iY        坐标 y
     * @param _iWidth    条码框宽度
     * @param _iHeight   条码框高度
     * @param _nType     0-直线 1-虚线
     * @param _nColor    0-白色 1-黑色
     * @param _arrStyle  线段样式
     */
    public native static void DrawLableLine(float _iX, float _iY, float _iWidth, float _iHeight, int _nType, int _nColor, float[] _arrStyle);

    /**
     *
     * @param _iX        坐标 x
     * @param _iY        坐标 y
     * @param _iWidth    条码框宽度
     * @param _iHeight   条码框高度
     * @param _nType     图形类型
     * @param _nColor    图形颜色
     * @param _nLineWidth    线条粗细
     * @param _fOpacity      不透明度
     * @param _nGradientMode     渐变方式:0-无 1-左右渐变 2-上下渐变
     * @param _arrGradient   渐变数值数组[起始值(8~16进制)、终止值(8~16进制)、起始不透明度、终止不透明度]
     */
    public native static void DrawLableGraph(float _iX, float _iY, float _iWidth, float _iHeight, int _nType, int _nColor, float _nLineWidth, float _fOpacity, int _nGradientMode, float[] _arrGradient);

    /**
     *
     * @param _szImagePath      图片路径(图片路径(本地绝对路径 http网路路径))
     * @param _iX               坐标 x
     * @param _iY               坐标 y
     * @param _iWidth           图片宽度
     * @param _iHeight          图片高度
     * @param _nRotateDegrees   旋转角度
     * @param _iFitMode         图片适应模式
     * @param _iOpacity         透明度(8-10进制-负数则自动处理透明度(将png背景转换白背景))
     */
    public native static void DrawLableImage(String _szImagePath, float _iX, float _iY, float _iWidth,float _iHeight, int _nRotateDegrees, int _iFitMode, float _iOpacity);

    /**
     * 生成LISO_JSON
     */
    public native static byte[] GenerateLableJson();

}
