/*
 * Computes MD5 digests as lowercase hex strings. The string and stream entry points both reduce
 * their input to a byte array and hand it to getMd5, which does the hashing and the hex
 * formatting. Any failure yields an empty string instead of an exception.
 */
package com.nj.doc.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * 名称：MD5的使用 描述
 */
public class MD5Util {

    /**
     * 将字符串进行MD5加密
     *
     * @param sourceString 需要加密的字符串
     */
    public static String getStringMd5(String sourceString) {

        // Encodes with the platform default charset, so the same text can hash differently where
        // the defaults differ.
        return getMd5(sourceString.getBytes());
    }

    /**
     * 将文本内容进行MD5加密
     *
     * @param sourceStream 需要转换的输入流
     */
    public static String getInputStreamMd5(InputStream sourceStream) {

        // Buffers the whole stream in memory, 1024 bytes per read, before hashing; the stream is
        // closed here whether or not reading succeeds.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] b = new byte[1024];
        int n;
        try {
            while ((n = sourceStream.read(b)) != -1) {
                bos.write(b, 0, n);
            }
        } catch (Exception e) {
            //没读完的流不算摘要, 与 getMd5 出错时一样返回空串
            return "";
        } finally {
            try {
                if (sourceStream != null)
                    sourceStream.close();
            } catch (Exception e) {
            }
        }
        return getMd5(bos.toByteArray());
    }

    /**
     * 将二进制进行MD5加密
     *
     * @param sourceBytes 需要进行加密的二进制
     */
    public static String getMd5(byte[] sourceBytes) {
        MessageDigest md5;
        StringBuilder buf = new StringBuilder();
        try {
            /**使用 java.security.MessageDigest 完成MD5的例程获取*/
            md5 = MessageDigest.getInstance("MD5");
            /**设置完全更新摘要*/
            md5.update(sourceBytes);
            /**完成计算，返回16位的字节数组*/
            byte[] bytes = md5.digest();
            for (int i = 0; i < bytes.length; i++) {
                /**将bytes[i]与0xff做与运算操作，防止有负数产生*/
                String s = Integer.toHexString(0xFF & bytes[i]);
                // Pads single-digit bytes so each byte gives two characters, e.g. 0x0a becomes
                // "0a", keeping a successful result at 32 characters.
                if (s.length() == 1)
                    buf.append("0");
                buf.append(s);
            }
        } catch (Exception e) {
        }
        return buf.toString();
    }
}
