/*
 * Converts between bytes and standard Base64 text over the alphabet A-Z, a-z, 0-9, '+' and '/',
 * with '=' padding. A static block fills two lookup tables once: ENCODE_TABLE maps a 6-bit value
 * to its character, and DECODE_TABLE maps an ASCII character back to its value or to -1. encode
 * writes four characters for every three input bytes, with no line breaks. decode first drops
 * spaces, tabs, CR and LF, then checks and converts four characters at a time, and reports
 * rejected input by returning null.
 */
package com.garnelio.code.order;

/**
 * Base64 encoder and decoder.
 */
public final class Base64Codec
{
    private static final boolean   CHUNKED_OUTPUT      = false;

    private static final int       SIGN_MASK           = -128;

    private static final int       BYTE_BITS           = 8;

    private static final int       HALF_BLOCK_BITS     = 16;

    private static final int       BLOCK_BITS          = 24;

    private static final int       QUAD_SIZE           = 4;

    /**
     * 64 entries, one per 6-bit value.
     */
    private static final int       ALPHABET_LENGTH     = 1 << 6;

    /**
     * isBase64Char treats any character of 128 or above as outside the alphabet before it indexes
     * the table.
     */
    private static final int       ASCII_LIMIT         = 1 << 7;

    private static final char      PAD_CHAR            = '=';

    /**
     * Indexed by character code; -1 marks a character outside the alphabet, and every other entry
     * holds its 6-bit value 0..63.
     */
    private static final byte      DECODE_TABLE[];

    private static final char      ENCODE_TABLE[];

    /**
     * Only these four characters are removed by removeWhitespace; any other character outside the
     * alphabet is kept and checked by decode.
     */
    private static final boolean isWhitespace( char c )

    {

        return c == ' ' || c == '\r' || c == '\n' || c == '\t';

    }



    private static final boolean isPadding( char c )

    {

        return c == PAD_CHAR;

    }



    private static final boolean isBase64Char( char c )

    {

        // The range check has to come first, because it keeps a char of 128 or more from indexing
        // past the 128-entry table.
        return ( c < ASCII_LIMIT ) && ( DECODE_TABLE[c] != -1 );

    }



    static

    {

        // build decoder table
        DECODE_TABLE = new byte[ASCII_LIMIT];

        for ( int i = 0; i < ASCII_LIMIT; i++ )
        {
            // Every entry starts at -1, so only the characters assigned below count as Base64.
            DECODE_TABLE[i] = -1;
        }

        // 'A'..'Z' map to 0..25, 'a'..'z' to 26..51, '0'..'9' to 52..61, then '+' to 62 and '/' to
        // 63; for example, 'T' becomes 19.
        for ( int i = 'Z'; i >= 'A'; i-- )
            DECODE_TABLE[i] = (byte) ( i - 'A' );

        for ( int i = 'z'; i >= 'a'; i-- )
            DECODE_TABLE[i] = (byte) ( i - 'a' + 26 );

        for ( int i = '9'; i >= '0'; i-- )
            DECODE_TABLE[i] = (byte) ( i - '0' + 52 );

        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // build encoder table

        ENCODE_TABLE = new char[ALPHABET_LENGTH];

        // This is the same assignment in the other direction. Counters a and d walk the small
        // letters and the digits while i walks the table.
        for ( int i = 0; i <= 25; i++ )
            ENCODE_TABLE[i] = (char) ( 'A' + i );

        int a = 0;

        for ( int i = 26; i <= 51; i++, a++ )
            ENCODE_TABLE[i] = (char) ( 'a' + a );

        int d = 0;

        for ( int i = 52; i <= 61; i++, d++ )
            ENCODE_TABLE[i] = (char) ( '0' + d );

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }



    /**
     * Encodes a byte-array as a Base64-String without line-breaks.
     *
     * @param in
     *        the byte-array to encode.
     * @return the result or <code>null</code> if <code>in</code> is
     *         <code>null</code>.
     */

    public static final String encode( byte in[] )

    {

        if ( in == null )
            return null;

        // The input is counted in bits. For example, 4 bytes give 32 bits, which is one full
        // 24-bit block plus 8 trailing bits.
        final int inBitCount = in.length * BYTE_BITS;

        if ( inBitCount == 0 )
            return "";

        // Because the input is whole bytes, this remainder can only be 0, 8 or 16.
        final int inTrailingBits = inBitCount % BLOCK_BITS;

        final int inBlockCount = inBitCount / BLOCK_BITS;

        // A partial block still takes a full group of four characters, so 4 bytes need (1 + 1) * 4
        // = 8.
        int outLenth = inTrailingBits != 0 ? ( inBlockCount + 1 ) * QUAD_SIZE : inBlockCount * QUAD_SIZE;

        final char[] out = new char[outLenth];

        int ip = 0;
        int op = 0;

        for ( int i = 0; i < inBlockCount; i++ )

        {

            final byte b0 = in[ip++];
            final byte b1 = in[ip++];
            final byte b2 = in[ip++];

            // Splits 24 bits into four 6-bit indices, with masks that strip the sign extension of
            // negative bytes. 'M', 'a', 'n' (77, 97, 110) give 19, 22, 5, 46, which encode to
            // "TWFu".
            final int indexTable[] = new int[]

            {
                            b0 >> 2 & 0x3f, ( b0 & 0x03 ) << 4 | b1 >> 4 & 0xf, ( b1 & 0xf ) << 2 | b2 >> 6 & 0x3, b2 & 0x3f
            };

            out[op++] = ENCODE_TABLE[indexTable[0]];
            out[op++] = ENCODE_TABLE[indexTable[1]];
            out[op++] = ENCODE_TABLE[indexTable[2]];
            out[op++] = ENCODE_TABLE[indexTable[3]];
        }

        // With one leftover byte, its bits fill one index and the top of a second, and two '='
        // complete the group. For example, 77 alone gives "TQ==".
        if ( inTrailingBits == BYTE_BITS )

        {

            final byte b0 = in[ip++];

            final int indexTable[] = new int[]

            {
                            b0 >> 2 & 0x3f, ( b0 & 0x03 ) << 4
            };

            out[op++] = ENCODE_TABLE[indexTable[0]];
            out[op++] = ENCODE_TABLE[indexTable[1]];
            out[op++] = PAD_CHAR;
            out[op++] = PAD_CHAR;

        } else if ( inTrailingBits == HALF_BLOCK_BITS )

        {

            // With two leftover bytes, 16 bits fill two indices and part of a third, whose low 2
            // bits stay zero, followed by one '='.
            final byte b0 = in[ip++];
            final byte b1 = in[ip++];

            final int indexTable[] = new int[]

            {
                            b0 >> 2 & 0x3f, ( b0 & 0x03 ) << 4 | b1 >> 4 & 0xf, ( b1 & 0xf ) << 2
            };

            out[op++] = ENCODE_TABLE[indexTable[0]];
            out[op++] = ENCODE_TABLE[indexTable[1]];
            out[op++] = ENCODE_TABLE[indexTable[2]];
            out[op++] = PAD_CHAR;

        }

        return new String( out );

    }



    /**
     * Decodes a Base64-element-array to a byte-array.
     *
     * @return a converted array or <code>null</code> if the input is
     *         <code>null</code> or an invalid Base64-encoding was found.
     */

    public static final byte[] decode( String encoded )

    {

        // out stays null unless a branch below assigns it, so any rejected input falls through to
        // return null.
        byte[] out = null;

        if ( encoded != null )

        {

            // toCharArray gives a fresh array, so removeWhitespace can compact it in place without
            // touching the string.
            final char in[] = encoded.toCharArray();

            // After this call, only the first length chars of in are meaningful.
            final int length = removeWhitespace( in );

            // the length without whitespace must be a multiple of 4

            if ( length % 4 == 0 )

            {

                final int blockCount = length / 4;

                // Empty or whitespace-only input decodes to an empty array, not to null.
                if ( blockCount == 0 )
                    out = new byte[0];

                else

                {

                    // Sized for full groups only. When the last group has padding, the result is
                    // copied into a shorter array.
                    final byte outTable[] = new byte[blockCount * 3];

                    int ip = 0;
                    int op = 0;

                    int i = 0;

                    // Every group but the last must be four alphabet characters, so a '=' here
                    // fails isBase64Char. The last group is handled apart because only it may
                    // carry padding.
                    while ( i < blockCount - 1 )

                    {

                        final char i0 = in[ip++];
                        final char i1 = in[ip++];
                        final char i2 = in[ip++];
                        final char i3 = in[ip++];

                        if ( !isBase64Char( i0 ) || !isBase64Char( i1 ) || !isBase64Char( i2 ) || !isBase64Char( i3 ) )
                            return null;



                        final byte b0 = DECODE_TABLE[i0];
                        final byte b1 = DECODE_TABLE[i1];
                        final byte b2 = DECODE_TABLE[i2];
                        final byte b3 = DECODE_TABLE[i3];



                        // Rebuilds three bytes from four values in 0..63, and the cast keeps the
                        // low 8 bits. "TWFu" (19, 22, 5, 46) yields 77, 97, 110, where 5 << 6 | 46
                        // = 366 becomes 110.
                        outTable[op++] = (byte) ( ( b0 << 2 ) | ( b1 >> 4 ) );

                        outTable[op++] = (byte) ( ( ( b1 & 0xf ) << 4 ) | ( ( b2 >> 2 ) & 0xf ) );

                        outTable[op++] = (byte) ( b2 << 6 | b3 );

                        i++;

                    }

                    final char i0 = in[ip++];
                    final char i1 = in[ip++];

                    // If either of the last group's first two characters is outside the alphabet,
                    // no branch assigns out.
                    if ( isBase64Char( i0 ) && isBase64Char( i1 ) )

                    {

                        final byte b0 = DECODE_TABLE[i0];
                        final byte b1 = DECODE_TABLE[i1];
                        final char i2 = in[ip++];
                        final char i3 = in[ip++];

                        if ( isBase64Char( i2 ) && isBase64Char( i3 ) )

                        {

                            final byte b2 = DECODE_TABLE[i2];
                            final byte b3 = DECODE_TABLE[i3];

                            outTable[op++] = (byte) ( ( b0 << 2 ) | ( b1 >> 4 ) );
                            outTable[op++] = (byte) ( ( ( b1 & 0xf ) << 4 ) | ( ( b2 >> 2 ) & 0xf ) );
                            outTable[op++] = (byte) ( b2 << 6 | b3 );

                            out = outTable;

                        } else if ( isPadding( i2 ) && isPadding( i3 ) )

                        {
                            // With "==" only 8 bits carry data, so the second value's low 4 bits
                            // must be zero. "TQ==" passes (16 & 0xf = 0) and gives 77, while
                            // "TR==" returns null.
                            if ( ( b1 & 0xf ) == 0 )
                            {
                                // op points at the last group's first byte, which is the final
                                // slot of the shorter array.
                                out = new byte[blockCount * 3 - 2];
                                System.arraycopy( outTable, 0, out, 0, blockCount * 3 - 2 );
                                out[op] = (byte) ( ( b0 << 2 ) | ( b1 >> 4 ) );
                            }
                        }

                        else if ( !isPadding( i2 ) && isPadding( i3 ) )

                        {

                            final byte b2 = DECODE_TABLE[i2];

                            // With a single '=' only 16 bits carry data, so the third value's low
                            // 2 bits must be zero.
                            if ( ( b2 & 3 ) == 0 )

                            {

                                out = new byte[blockCount * 3 - 1];

                                System.arraycopy( outTable, 0, out, 0, blockCount * 3 - 1 );

                                out[op] = (byte) ( ( b0 << 2 ) | ( b1 >> 4 ) );
                                out[op + 1] = (byte) ( ( ( b1 & 0xf ) << 4 ) | ( ( b2 >> 2 ) & 0xf ) );

                            }

                        }

                    }

                }

            }

        }

        return out;

    }



    /**
     * Compacts the array in place by moving each kept character left over the skipped ones, and
     * returns how many were kept; a null array gives 0.
     */
    private static final int removeWhitespace( char in[] )

    {

        int outIx = 0;

        if ( in != null )

        {

            for ( int inIx = 0, l = in.length; inIx < l; inIx++ )

            {

                final char c = in[inIx];

                if ( isWhitespace( c ) )
                    continue;

                in[outIx++] = c;

            }

        }

        return outIx;

    }

}
