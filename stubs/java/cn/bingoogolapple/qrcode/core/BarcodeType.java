// Stand-in for the BGAQRCode BarcodeType: which codes a scan looks for.
package cn.bingoogolapple.qrcode.core;

public enum BarcodeType {
    ALL
}
