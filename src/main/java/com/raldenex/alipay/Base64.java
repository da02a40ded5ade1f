/*
 * Standard Base64 codec with the A–Z, a–z, 0–9, +, / alphabet and = padding. The static
 * initializers run in source order before any method is used: decodeTable is filled, then padChar
 * is set to '=', then encodeTable is set. decode strips whitespace in place, requires a multiple
 * of four characters, converts each full group of four, then handles the last group's padding. It
 * returns null on any malformed input. encode converts each three-byte group and pads the one or
 * two leftover bytes.
 */
package com.raldenex.alipay;

public final class Base64
{

    private static char padChar;
    private static char encodeTable[];
    /**
     * Indexed by ASCII code. Each entry holds the 6-bit value of that character, or -1 for
     * characters outside the alphabet.
     */
    private static byte decodeTable[] = new byte[128];
    static {
        // After this loop, 'A' maps to 0, 'a' to 26, '0' to 52, '+' (43) to 62 and '/' (47) to 63.
        for (int i = 0; i < decodeTable.length; i++)
          decodeTable[i] = -1;
          for (int i = 'Z'; i >= 'A'; i--)
          decodeTable[i] = (byte)(i - 65);
          for (int i = 'z'; i >= 'a'; i--)
          decodeTable[i] = (byte)(i - 97 + 26);
          for (int i = '9'; i >= '0'; i--)
          decodeTable[i] = (byte)(i - 48 + 52);
          decodeTable[43] = 62;
          decodeTable[47] = 63;
    }

    /**
     * Moves non-whitespace characters to the front of the same array and returns their count.
     * Characters past that count are leftovers and are ignored by decode.
     */
    private static int stripWhitespace(char data[])
    {
        if (data != null)
        {
            int newSize = 0;
            int len = data.length;
            for (int i = 0; i < len; i++)
                if (!isWhitespace(data[i]))
                    data[newSize++] = data[i];
  
           return newSize;
        } else
        {
          return 0;
        }
    }
    private static boolean isWhitespace(char octect)
    {
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }

    public static byte[] decode(String encoded)
    {
      if (encoded == null)
          return null;
      char base64Data[] = encoded.toCharArray();
      int len = stripWhitespace(base64Data);
      // The length after whitespace removal must be a multiple of 4, otherwise null is returned.
      // Empty or all-whitespace input yields an empty array.
      if (len % 4 != 0)
          return null;
      int numberQuadruple = len / 4;
      if (numberQuadruple == 0)
          return new byte[0];
      // Sized for full groups of four. The result is trimmed when the last group carries padding.
      byte decodedData[] = new byte[numberQuadruple * 3];
      int encodedIndex = 0;
      int dataIndex = 0;
      int i = 0;
      // every quadruple except the last one carries no padding
      for (; i < numberQuadruple - 1; i++)
      {
        // Each group of four 6-bit values b0..b3 yields three bytes: b0<<2|b1>>4,
        // (b1&0xf)<<4|b2>>2, and b2<<6|b3. For example, "TWFu" gives 19,22,5,46, which decode to
        // bytes 77,97,110 ("Man").
        char d0 = base64Data[encodedIndex++];
        char d1 = base64Data[encodedIndex++];
        char d2 = base64Data[encodedIndex++];
        char d3 = base64Data[encodedIndex++];
        // Any non-alphabet character in a non-final group, including '=', makes the whole decode
        // return null.
        if (!isBase64Char(d0) || !isBase64Char(d1) || !isBase64Char(d2) || !isBase64Char(d3))
            return null;
        byte b0 = decodeTable[d0];
          byte b1 = decodeTable[d1];
          byte b2 = decodeTable[d2];
          byte b3 = decodeTable[d3];
          decodedData[dataIndex++] = (byte)(b0 << 2 | b1 >> 4);
          decodedData[dataIndex++] = (byte)((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
          decodedData[dataIndex++] = (byte)(b2 << 6 | b3);
      }
      // The last group is handled separately because only it may end in one or two '=' characters.
      char d0 = base64Data[encodedIndex++];
      char d1 = base64Data[encodedIndex++];
      if (!isBase64Char(d0) || !isBase64Char(d1))
          return null;
          byte b0 = decodeTable[d0];
          byte b1 = decodeTable[d1];
          char d2 = base64Data[encodedIndex++];
          char d3 = base64Data[encodedIndex++];
          // Without padding the last group fills the buffer exactly, so the full array is
          // returned.
          if (isBase64Char(d2) && isBase64Char(d3))
          {
              byte b2 = decodeTable[d2];
              byte b3 = decodeTable[d3];
              decodedData[dataIndex++] = (byte)(b0 << 2 | b1 >> 4);
              decodedData[dataIndex++] = (byte)((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
              decodedData[dataIndex++] = (byte)(b2 << 6 | b3);
              return decodedData;
          }
          // "xx==" carries one byte. The low 4 bits of b1 must be zero, otherwise null is
          // returned. Here dataIndex equals i*3, the slot right after the copied full groups.
          if (isPadding(d2) && isPadding(d3))
          {
              if ((byte)(b1 & 0xf) != 0)
                  return null;
              byte tmp[] = new byte[i * 3 + 1];
              System.arraycopy(decodedData, 0, tmp, 0, i * 3);
              tmp[dataIndex] = (byte)(b0 << 2 | b1 >> 4);
              return tmp;
          }
          // "xxx=" carries two bytes. The low 2 bits of b2 must be zero, otherwise null is
          // returned.
          if (!isPadding(d2) && isPadding(d3))
          {
              byte b2 = decodeTable[d2];
              if ((byte)(b2 & 3) != 0)
                  return null;
              byte tmp[] = new byte[i * 3 + 2];
              System.arraycopy(decodedData, 0, tmp, 0, i * 3);
              tmp[dataIndex++] = (byte)(b0 << 2 | b1 >> 4);
              tmp[dataIndex] = (byte)((b1 & 0xf) << 4 | b2 >> 2 & 0xf);
          return tmp;
          } else
          {
              // Any other last-group shape, such as padding in the third position followed by a
              // real character, returns null.
              return null;
          }
    }

    private static boolean isPadding(char octect)
    {
        return octect == padChar;
    }

    static 
    {
        padChar = '=';
    }

    /**
     * Characters at 128 or above are rejected before the lookup, so the 128-entry table is never
     * indexed out of range.
     */
    private static boolean isBase64Char(char c){
        return ((c)>=128 ? false : decodeTable[(c)]!=-1);
    }

    /**
     * A null input returns null and an empty array returns "". Output length is always 4 ×
     * ceil(n/3). For example, 4 bytes give 8 characters.
     */
    public static String encode(byte[] binaryData)
    {
      if (binaryData == null)
          return null;
      int lengthDataBits = binaryData.length * 8;
      if (lengthDataBits == 0)
          return "";
      // The remainder is 0, 8 or 16 bits, meaning 0, 1 or 2 bytes left after the full triplets.
      int fewerThan24bits = lengthDataBits % 24;
      int numberTriplets = lengthDataBits / 24;
      char encodedData[] = null;
      if (fewerThan24bits != 0)
          //data not divisible by 24bit
          encodedData = new char[(numberTriplets + 1) * 4];
      else
          //数据可以被24bit分割
          encodedData = new char[numberTriplets * 4];
      int encodedIndex = 0;
      int dataIndex = 0;
      for (int i = 0; i < numberTriplets; i++) {  
          byte k = binaryData[dataIndex++];
          byte l = binaryData[dataIndex++];
          byte i1 = binaryData[dataIndex++];
          byte l1 = (byte)(l & 0xf);
          byte i2 = (byte)(k & 3);
          // Java's >> on a negative byte copies the sign bit into the top bits. XOR with 0xc0
          // clears the two copied bits, so 0xFF gives 63. The ^0xf0 and ^0xfc on the next two
          // lines do the same for shifts of 4 and 6.
          byte j2 = (k & 0xffffff80) != 0 ? (byte)(k >> 2 ^ 0xc0) : (byte)(k >> 2);
          byte k2 = (l & 0xffffff80) != 0 ? (byte)(l >> 4 ^ 0xf0) : (byte)(l >> 4);
          byte l2 = (i1 & 0xffffff80) != 0 ? (byte)(i1 >> 6 ^ 0xfc) : (byte)(i1 >> 6);
          encodedData[encodedIndex++] = encodeTable[j2];
          // The second character takes the low 2 bits of k above the high 4 bits of l. The third
          // takes the low 4 bits of l above the high 2 bits of i1, and the fourth takes the low 6
          // bits of i1.
          encodedData[encodedIndex++] = encodeTable[k2 | i2 << 4];
          encodedData[encodedIndex++] = encodeTable[l2 | l1 << 2];
          encodedData[encodedIndex++] = encodeTable[i1 & 0x3f];
      }

      // One leftover byte gives two characters and "==". For example, 'M' (77) gives 77>>2=19
      // ('T') and (77&3)<<4=16 ('Q'), so the result is "TQ==".
      if (fewerThan24bits == 8) {
          //data not divisible by 24 bit
          byte k = binaryData[dataIndex];
          byte i2 = (byte)(k & 3);
          byte j2 = (k & 0xffffff80) != 0 ? (byte)(k >> 2 ^ 0xc0) : (byte)(k >> 2);
          encodedData[encodedIndex++] = encodeTable[j2];
          encodedData[encodedIndex++] = encodeTable[i2 << 4];
          encodedData[encodedIndex++] = padChar;
          encodedData[encodedIndex++] = padChar;
      }
      else if(fewerThan24bits==16)
      {
          // Two leftover bytes give three characters and one '='. The third character holds the
          // low 4 bits of l shifted into place.
          byte k=binaryData[dataIndex];
          byte l=binaryData[dataIndex+1];
          byte j1=(byte)(l&0xf);
          byte i2=(byte)(k&3);
          byte j2=(k&0xffffff80)!=0 ? (byte)(k>>2 ^ 0xc0) : (byte)(k>>2);
          byte k2=(l&0xffffff80)!=0 ? (byte)(l>>4 ^ 0xf0) : (byte)(l>>4);
          encodedData[encodedIndex++] = encodeTable[j2];
          encodedData[encodedIndex++] = encodeTable[k2 | i2 << 4];
          encodedData[encodedIndex++] = encodeTable[j1 << 2];
          encodedData[encodedIndex++] = padChar;
      }
      return new String(encodedData);
    }

    static 
    {
        encodeTable = new char[] {
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
            'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P',
            'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X',
            'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f',
            'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n',
            'o', 'p', 'q', 'r', 's', 't', 'u', 'v',
            'w', 'x', 'y', 'z', '0', '1', '2', '3',
            '4', '5', '6', '7', '8', '9', '+', '/'
        };
    }
}
