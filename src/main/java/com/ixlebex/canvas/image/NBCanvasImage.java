package com.ixlebex.canvas.image;

/**
 * Same fields as image.NBCanvasImage, but this is the class that the native draw calls in
 * image.NBCanvasImageApi return.
 */
public class NBCanvasImage {

    public byte[] data;     // 图片数据
    public int channels;    // 通道号(灰度图为1)
    public int width;       // 图片宽度
    public int height;      // 图片高度

    public int lineNumber;  // 行数
    public int x = 0;       // 当前绘制的x位置 (为了方便设定绘制开始的坐标，转换成相对距离)
    public int y = 0;       // 当前绘制的y位置 (为了方便设定绘制开始的坐标，转换成相对距离)
    public float fontSize = 0;      // 字体大小
    public float fontSizeThreshold; // 字体大小阈值（小于该值会不安全不会绘制）

    public int errorCode = 0;       // 错误码
    public String errorInfo = "No error!";    // 错误信息
}
