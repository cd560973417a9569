/*
 * Exposes a byte array as a typed resource whose class is byte[] and whose size is the stored
 * array's length.
 */
package app.resource;

import d2.h_2;

import i1.c_2;

/**
 * Resource that holds a byte array.
 */
public class ByteArrayResource implements c_2<byte[]> {
  private final byte[] bytes;

  public ByteArrayResource(byte[] bytes) {
    this.bytes = h_2.d(bytes);
  }

  @Override public Class<byte[]> b() {
    return byte[].class;
  }

  @Override public byte[] get() {
    return bytes;
  }

  @Override public int getSize() {
    return bytes.length;
  }

  @Override public void a() {
  }
}
