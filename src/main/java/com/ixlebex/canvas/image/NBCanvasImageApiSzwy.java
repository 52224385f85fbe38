package com.ixlebex.canvas.image;

/**
 * JNI binding. Every method is static native, and the JVM binds each one to a symbol built from
 * this package, this class and the method name. Renaming or moving the class or a method breaks
 * that binding, and this includes keeping the spelling "Lable". Each parameter list must match the
 * native side exactly. This class differs from image.NBCanvasImageApiSzwy in two ways:
 * DrawLableText takes a trailing int _iFlag, and DrawLableQrCodeWithImage exists only here.
 */
public class NBCanvasImageApiSzwy {
    static {
        // Runs once, when the class is first initialized, before any native method here can be
        // called. The name is mapped per platform, for example to libNBCanvasImageApiSzwy.so on
        // Linux or Android. If the library cannot be found, UnsatisfiedLinkError is thrown and
        // later uses of the class fail with NoClassDefFoundError.
        System.loadLibrary("NBCanvasImageApiSzwy");
    }

    /**
     * 初始化画板
     * @param _iWidth          画板宽度
     * @param _iHeight         画板高度
     * @param _iChannels       通道数(灰度图为1)
     * @param _szFontFilePaths 字体路径列表
     */
    public native static void InitDrawingBoard(float _iWidth, float _iHeight, int _iChannels, String[] _szFontFilePaths);


    /**
     * 绘制文本
     * @param _iX               坐标 x
     * @param _iY               坐标 y
     * @param _iWidth           文本框宽度
     * @param _iHeight          文本框高度
     * @param _szText           文本内容
     * @param _szFontFileName   字体名称
     * @param _fSize          字体大小
     * @param _iHAlignment      对齐方式: 0-左对齐 1-居中对齐 2-右对齐
     * @param _iVAlignment      垂直对齐方式: 0-顶对齐 1-居中对齐 2-右底对齐
     * @param _iStyle           字体样式: 0-常规 1-加粗 2-斜体
     * @param _fLetterSpacing   字间距
     * @param _fLineSpacing     行间距
     * @param _iColor           字体颜色: 0-常规 1-反色
     * @param _arrStyle         样式数组: [0-下划线 1-删除线 2-线条样式 3-方向 4-标签]
     * @param _iFlag            附加标志
     */
    public static native void DrawLableText(float _iX, float _iY, float _iWidth, float _iHeight, String _szText, String _szFontFileName, float _fSize, int _iHAlignment, int _iVAlignment, int _iStyle, int _iColor, float _fLetterSpacing, float _fLineSpacing, boolean[] _arrStyle, int _iFlag);

    /**
     * 绘制条形码
     * @param _iX             坐标 x
     * @param _iY             坐标 y
     * @param _iWidth         条码框宽度
     * @param _iHeight        条码框高度
     * @param _nType          0-CODE128(UCC/EAN-128) 1-UPC-A 2-UPC-E
     * 3-EAN13(JAN13) 4-EAN8(JAN8) 5-ITF-14(ITF-16) 6-CODE25 7-CODE39
     * 8-CODE93 9-NW-7(CODABAR)(NCS)
     * @param _szText         显示内容（文本）
     * @param _fSize          字体大小
     * @param _nTextPosition  0-上方 1-下方 2-居中显示
     * @param _fBarWidth      宽高比
     * @param _nBarcodeShow   0-显示显示 1-显示文字
     */
    public native static void DrawLableBarCode(float _iX, float _iY, float _iWidth, float _iHeight, int _nType, String _szText, float _fSize, int _nTextPosition, float _fBarWidth, int _nBarcodeShow);

    /**
     * 绘制二维码
     * @param _iX        坐标 x
     * @param _iY        坐标 y
     * @param _iWidth    条码框宽度
     * @param _iHeight   条码框高度
     * @param _szText    显示内容（文本）
     * @param _nErrorLevel   校验错误等级 0-7
     * @param _nScale    最小模块缩放 1-10
     */
    public native static void DrawLableQrCode(float _iX, float _iY, float _iWidth, float _iHeight, String _szText, int _nErrorLevel, int _nScale);

    /**
     * 绘制带图片的二维码
     * @param _iX            坐标 x
     * @param _iY            坐标 y
     * @param _iWidth        条码框宽度
     * @param _iHeight       条码框高度
     * @param _szText        显示内容（文本）
     * @param _nErrorLevel   校验错误等级
     * @param _nScale        最小模块缩放
     * @param _nLogoMode     图片模式
     * @param _szImagePath   图片路径
     * @param _nLogoSize     图片尺寸
     * @param _fLogoScale    图片缩放
     */
    public native static void DrawLableQrCodeWithImage(float _iX, float _iY, float _iWidth, float _iHeight, String _szText, int _nErrorLevel, int _nScale, int _nLogoMode, String _szImagePath, int _nLogoSize, float _fLogoScale);

    /**
     * 绘制直线
     * @param _iX       起点坐标 x
     * @param _iY       起点坐标 y
     * @param _iWidth   线段长度
     * @param _iHeight  线段宽度
     * @param _nType    0-直线 1-虚线
     * @param _nColor   0-白色 1-黑色
     * @param _arrStyle 线段样式
     */
    public native static void DrawLableLine(float _iX, float _iY, float _iWidth, float _iHeight, int _nType, int _nColor, float[] _arrStyle);

    /**
     * 绘制图形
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
     * 绘制点阵图像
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
