package app.core;

/**
 * Each field extends the chain behind it: totalSize starts from previousField.totalSize, so the
 * last field of a chain holds the size of all of them.
 */
public final class FieldSizer {

    /**
     * the field type
     */
    public final FieldType fieldType;

    /**
     * the start index in the text
     */
    public final int start;

    /**
     * the charset index, taken over from the previous field unless this is a BYTE field
     */
    public final int charsetIndex;

    /**
     * the number of characters covered by this field
     */
    public final int remainingLength;

    /**
     * the previous field
     */
    public final FieldSizer previousField;

    /**
     * the accumulated size up to and including this field
     */
    public final int totalSize;

    public FieldSizer(ScreenData screenData, FieldType fieldType, int start, int length, int remainingLength,
                             FieldSizer previousField, Schema schema) {
        this.fieldType = fieldType;
        this.start = start;
        // The length argument serves as the charset index for a BYTE field or the first field;
        // every other field inherits its predecessor's index.
        this.charsetIndex = fieldType == FieldType.BYTE || previousField == null ? length : previousField.charsetIndex;
        this.remainingLength = remainingLength;
        this.previousField = previousField;

        int length_requires_ri = 0;
        int size = (previousField == null ? 0 : previousField.totalSize);
        // a change of charset needs extra header bits
        if (fieldType == FieldType.BYTE && previousField == null && charsetIndex != 0 ||
            previousField != null && charsetIndex != previousField.charsetIndex
                ) {
            length_requires_ri = 1;
        }
        // a new header when the type or the charset changes
        if (previousField == null || fieldType != previousField.fieldType || length_requires_ri != 0) size += (fieldType.lengthBits(schema) + 4);
        // Cases follow FieldType declaration order, so reordering the enum changes the sizes;
        // unlisted types add only the header.
        switch (fieldType.ordinal()) {
            case 1:
                // Worked numbers: remainingLength 1 gives 4, 2 gives 7, anything else 10.
                size += (remainingLength != 1 ? (remainingLength == 2 ? 7 : 10) : 4);
                break;
            case 2:
                size += (remainingLength != 1 ? 11 : 6);
                break;
            case 4:
                final CharsetTable charsetTable = (CharsetTable) screenData.second;
                final String substring = ((String) screenData.first).substring(start, start + remainingLength);
                // Eight bits per encoded byte, so a multi-byte charset counts every byte. The
                // substring throws if start + remainingLength passes the text end.
                size += substring.getBytes(charsetTable.encoders[length].charset()).length * 8;
                if (length_requires_ri != 0) size += 12;
                break;
            case 6:
                size += 13;
                break;
        }
        this.totalSize = size;
    }
}
