/*
 * URL-encodes and decodes strings with a named charset; for example, encode("a b&c", "UTF-8")
 * gives "a+b%26c". An unsupported charset name prints the stack trace and returns an empty string.
 */
package main.java.com.test;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class CodeConversionUtil {
    public static String encode(String url,String conversionType){
        String encode = "";
        try {
        	encode = URLEncoder.encode(url,conversionType);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encode;
    }

   public static String decode(String url,String conversionType){
        String decode = "";
       try {
    	   decode = URLDecoder.decode(url,conversionType);
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }
       return decode;
   }
}
