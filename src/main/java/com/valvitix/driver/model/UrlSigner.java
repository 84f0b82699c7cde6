package com.valvitix.driver.model;

import android.util.Base64;

import com.valvitix.driver.utils.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the path and query with HMAC-SHA1 and appends the web-safe Base64 result as a final
 * "signature" parameter.
 */
public class UrlSigner {
  /**
   * Static, so all instances share one key and each constructor call overwrites it.
   */
  private static byte[] key;

  public UrlSigner() {
    //Convert the key from 'web safe' base 64 to binary
    String keyString = "YOUR_URL_SIGNING_KEY";
    // Turning '-' and '_' back into '+' and '/' lets the standard Base64 decoder read a web-safe
    // key.
    keyString = keyString.replace('-', '+');
    keyString = keyString.replace('_', '/');

    this.key = Base64.decode(keyString.getBytes(), Base64.DEFAULT);
  }

  /**
   * A malformed URL gives "", while a missing key or a Mac failure gives null.
   */
  public String signRequest(String input_url) {
    URL url = null;
    try {
      url = new URL(input_url);
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return "";
    }
    String resource = url.getQuery() == null ? url.getPath() : url.getPath() + "?" + url.getQuery();
    Log.print("resource", resource);
    // Sign the request
    String signature = null;
    if (key == null) return null;
    SecretKeySpec sha1Key = new SecretKeySpec(key, "HmacSHA1");

    // Get an HMAC-SHA1 Mac instance and initialize it with the HMAC-SHA1 key
    Mac mac = null;
    try {
      mac = Mac.getInstance("HmacSHA1");
      mac.init(sha1Key);
    } catch (NoSuchAlgorithmException e) {
      e.printStackTrace();
      return null;
    } catch (InvalidKeyException e) {
      e.printStackTrace();
      return null;
    }

    // compute the binary signature for the request
    byte[] sigBytes = mac.doFinal(resource.getBytes());

    // base 64 encode the binary signature
    signature = Base64.encodeToString(sigBytes, Base64.NO_WRAP);

    // convert the signature to 'web safe' base 64
    signature = signature.replace('+', '-');
    signature = signature.replace('/', '_');

    // Only protocol, host, path and query are kept, so a port or fragment in the input is dropped.
    String ret = url.getProtocol() + "://" + url.getHost() + resource + (url.getQuery() == null ? "?" : "&") + "signature=" + signature;
    return ret;
  }


}
