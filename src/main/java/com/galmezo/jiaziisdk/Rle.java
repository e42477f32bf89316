/*
 * Packs byte lists for transfer in three ways: a run-length coder with two formats chosen by a
 * flag, a Huffman coder that writes its own code table ahead of the packed bits, and a GZIP
 * wrapper. The three methods are static and independent. None shares state with or calls another,
 * so a caller can chain them in any order by feeding one's output into the next. Each call builds
 * a fresh result and only reads its input list.
 */
package com.galmezo.jiaziisdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

public class Rle {
    /**
     * With pingpong set, a count byte of 128 plus n is followed by one value that stands for n
     * copies, and a count of 1 to 127 is followed by that many literal bytes; runs are only used
     * from three equal bytes. Without it, a byte from 0xC1 to 0xFF is followed by a value repeated
     * the count minus 0xC0 times, and other bytes stand for themselves.
     */
    public static ArrayList<Byte> Zip(ArrayList<Byte> monoByteArrayList, boolean pingpong) {
        if (pingpong) {
            // runs carry the high bit in their count byte, literal blocks a plain count
            int size = monoByteArrayList.size();
            ArrayList<Byte> result = new ArrayList<>();
            // Holds the open literal block; it is written as soon as it reaches 127 bytes, so most
            // of the 300 slots are never used.
            byte[] literals = new byte[300];
            if (size != 0) {
                // A single byte becomes a one-byte literal block, 01 then the byte.
                if (size == 1) {
                    byte value = (byte) (monoByteArrayList.get(0).byteValue() & 255);
                    result.add((byte) 1);
                    result.add(Byte.valueOf(value));
                    return result;
                }
                int start = 0;
                int literalCount = 0;
                // size counts the bytes not yet consumed; each pass of the inner loop consumes one
                // with --size, and scanning ends when it reaches zero.
                while (size != 0) {
                    // next is the index compared with value, and start is where the current run
                    // began.
                    int next = start + 1;
                    byte value = (byte) (monoByteArrayList.get(start).byteValue() & 255);
                    int steps = 0;
                    int runLength = 1;
                    while (true) {
                        if (steps < 127) {
                            if (size <= 0) {
                                return result;
                            }
                            if (--size > 0) {
                                // An equal byte extends the run, up to a length of 127.
                                if (value == (byte) (monoByteArrayList.get(next).byteValue() & 255)) {
                                    if (runLength != 127) {
                                        next++;
                                        runLength++;
                                        // a run longer than two closes the pending literal block
                                        if (runLength > 2 && literalCount > 0) {
                                            result.add(Byte.valueOf((byte) (literalCount & 255)));
                                            for (int j = 0; j < literalCount; j++) {
                                                result.add(Byte.valueOf(literals[j]));
                                            }
                                            literalCount = 0;
                                        }
                                        steps++;
                                        continue;
                                    }
                                    // A run of 127 followed by a further equal byte is closed here
                                    // as 0xFF and value; start = next makes that further byte the
                                    // first of the next run.
                                    result.add(Byte.valueOf((byte) ((runLength | 128) & 255)));
                                    result.add(Byte.valueOf(value));
                                } else if (runLength > 2) {
                                    result.add(Byte.valueOf((byte) ((runLength | 128) & 255)));
                                    result.add(Byte.valueOf(value));
                                } else {
                                    // A pair is not written as a run: its first copy joins the
                                    // literal block here and its second copy joins it below.
                                    if (runLength == 2) {
                                        int count = literalCount + 1;
                                        literals[literalCount] = value;
                                        // If the first copy fills the block to 127, the block is
                                        // written, start steps back to the second copy and size is
                                        // raised again, so that copy is read afresh as the start
                                        // of the next run.
                                        if (count == 127) {
                                            result.add(Byte.valueOf((byte) 127));
                                            for (int j = 0; j < count; j++) {
                                                result.add(Byte.valueOf(literals[j]));
                                            }
                                            start = next - 1;
                                            literalCount = 0;
                                            size++;
                                            break;
                                        }
                                        literalCount = count;
                                    }
                                    // The single byte, or the second copy of a pair, joins the
                                    // block; below 127 the block stays open and scanning resumes
                                    // at next.
                                    int count = literalCount + 1;
                                    literals[literalCount] = value;
                                    if (count != 127) {
                                        start = next;
                                        literalCount = count;
                                        break;
                                    }
                                    // A block that reaches 127 bytes is written at once with 127
                                    // as its count.
                                    result.add(Byte.valueOf((byte) 127));
                                    for (int j = 0; j < count; j++) {
                                        result.add(Byte.valueOf(literals[j]));
                                    }
                                }
                            } else if (runLength > 2) {
                                result.add(Byte.valueOf((byte) ((runLength | 128) & 255)));
                                result.add(Byte.valueOf(value));
                            } else {
                                if (runLength == 2) {
                                    int count = literalCount + 1;
                                    literals[literalCount] = value;
                                    if (count == 127) {
                                        result.add(Byte.valueOf((byte) 127));
                                        for (int j = 0; j < count; j++) {
                                            result.add(Byte.valueOf(literals[j]));
                                        }
                                        start = next - 1;
                                        literalCount = 0;
                                        size++;
                                        break;
                                    }
                                    literalCount = count;
                                }
                                // Closes the final literal block, e.g. input A B gives 02 A B.
                                int count = literalCount + 1;
                                literals[literalCount] = value;
                                result.add(Byte.valueOf((byte) (count & 255)));
                                for (int j = 0; j < count; j++) {
                                    result.add(Byte.valueOf(literals[j]));
                                }
                            }
                            // Every path that reaches here has written all pending literals, so
                            // the block starts empty again.
                            literalCount = 0;
                        }
                        start = next;
                        break;
                    }
                }
            }
            return result;
        }
        // Runs are capped at 63 so that 0xC0 | count stays in one byte, e.g. five 0x20 bytes
        // become 0xC5 0x20.
        int size = monoByteArrayList.size();
        ArrayList<Byte> result = new ArrayList<>();
        if (size != 0) {
            // bytes from 0xC0 up would read as run markers, so they are written as a run of one
            if (size == 1) {
                byte value = (byte) (monoByteArrayList.get(0).byteValue() & 255);
                // value is signed, so this holds for -64 to 127, that is unsigned 0x00 to 0x7F and
                // 0xC0 to 0xFF; those go out as 0xC1 then the byte, and only 0x80 to 0xBF are
                // written bare.
                if (value >= -64) {
                    result.add((byte) -63);
                    result.add(Byte.valueOf(value));
                    return result;
                }
                result.add(Byte.valueOf(value));
                return result;
            }
            int start = 0;
            // As in the other branch, size counts unconsumed bytes and falls by one for each byte
            // read into the current run.
            while (size != 0) {
                int next = start + 1;
                byte value = (byte) (monoByteArrayList.get(start).byteValue() & 255);
                int runLength = 1;
                for (int steps = 0; steps < 63; steps++) {
                    if (size <= 0) {
                        return result;
                    }
                    // The current byte was the last one, so the run is written as it stands.
                    if (--size <= 0) {
                        if (runLength > 1) {
                            result.add(Byte.valueOf((byte) ((runLength | 192) & 255)));
                            result.add(Byte.valueOf(value));
                        } else if (value >= -64) {
                            result.add((byte) -63);
                            result.add(Byte.valueOf(value));
                        } else {
                            result.add(Byte.valueOf(value));
                        }
                        break;
                    }
                    // A different byte ends the run; start = next below makes it the first byte of
                    // the next run.
                    if (value != (byte) (monoByteArrayList.get(next).byteValue() & 255)) {
                        if (runLength > 1) {
                            result.add(Byte.valueOf((byte) ((runLength | 192) & 255)));
                            result.add(Byte.valueOf(value));
                        } else if (value >= -64) {
                            result.add((byte) -63);
                            result.add(Byte.valueOf(value));
                        } else {
                            result.add(Byte.valueOf(value));
                        }
                        break;
                    }
                    // A 64th equal byte starts a fresh run, and this one is written as 0xFF then
                    // value.
                    if (runLength == 63) {
                        result.add(Byte.valueOf((byte) ((runLength | 192) & 255)));
                        result.add(Byte.valueOf(value));
                        break;
                    }
                    next++;
                    runLength++;
                }
                start = next;
            }
        }
        return result;
    }

    // Huffman coding: symbol count, then each symbol with its code length and code bits,
    // then the packed data and the number of valid bits in the last byte
    public static ArrayList<Byte> VtrCompass(ArrayList<Byte> data) {
        // Each table entry is the symbol byte, the code length as two bytes with the high byte
        // first, then the code bits packed from the top bit and padded with zeros to whole bytes.
        // Empty input yields 00 00 00: a zero symbol count, no table and a zero bit count.
        ArrayList<Byte> result = new ArrayList<>();
        // Holds code bits not yet packed, one int per bit; fewer than eight are left after each
        // flush and a code is at most 255 bits long, so 512 slots suffice.
        int[] bitBuffer = new int[512];
        // Eight 0 bits, appended to pad the last partial byte.
        int[] padding = {48, 48, 48, 48, 48, 48, 48, 48};
        int size = data.size();
        // symbols and counts start out indexed by byte value and are sorted below; slots from
        // symbolCount up are then reused as internal tree nodes.
        byte[] symbols = new byte[512];
        int[] counts = new int[512];
        int[] parent = new int[512];
        int[] leftChild = new int[512];
        int[] rightChild = new int[512];
        // Holds 257 ints per symbol: the code length at offset 0 and the code bits right-aligned
        // to end at offset 256; 49 marks a 1 bit and 48 a 0 bit, as the packing loops test for 49.
        int[] codes = new int[65792];
        for (int i = 0; i < size; i++) {
            counts[data.get(i).byteValue() & 255]++;
        }
        int symbolCount = 0;
        for (int i = 0; i < 512; i++) {
            if (counts[i] != 0) {
                // symbols[i] holds the byte value i, so after sorting it still names the byte that
                // each count belongs to.
                symbols[i] = (byte) i;
                symbolCount++;
            } else {
                symbols[i] = 0;
            }
            parent[i] = -1;
            leftChild[i] = -1;
            rightChild[i] = -1;
        }
        // sort the symbols by descending frequency
        for (int pos = 0; pos < 256; pos++) {
            int maxIndex = pos;
            for (int k = pos + 1; k < 256; k++) {
                // Strict > keeps the earliest position among equal counts. Absent bytes have count
                // 0, so after the sort the first symbolCount slots hold every present byte, most
                // frequent first.
                if (counts[k] > counts[maxIndex]) {
                    maxIndex = k;
                }
            }
            if (maxIndex != pos) {
                byte symbol = symbols[pos];
                int count = counts[pos];
                symbols[pos] = symbols[maxIndex];
                counts[pos] = counts[maxIndex];
                symbols[maxIndex] = symbol;
                counts[maxIndex] = count;
            }
        }
        // The symbol count needs two bytes because up to 256 distinct bytes can occur; 256 is
        // written as 01 00.
        result.add(Byte.valueOf((byte) (symbolCount / 256 & 255)));
        result.add(Byte.valueOf((byte) (symbolCount % 256 & 255)));
        // n leaves need n - 1 joins, so internal nodes take indices n to 2n - 2; with one symbol
        // or none the loop below does not run.
        int nodeEnd = symbolCount * 2 - 1;
        int selected = 0;
        // build the tree by joining the two lightest free nodes
        for (int node = symbolCount; node < nodeEnd; node++) {
            // Only nodes without a parent are candidates, and strict < takes the lowest index
            // among equal weights. The first pick becomes the left child (0 bit) and the second
            // the right child (1 bit), and counts[node] becomes their sum.
            int min = Integer.MAX_VALUE;
            for (int k = 0; k < node; k++) {
                if (parent[k] == -1) {
                    int weight = counts[k];
                    if (min > weight) {
                        min = weight;
                        selected = k;
                    }
                }
            }
            counts[node] = counts[selected];
            parent[selected] = node;
            leftChild[node] = selected;
            int min2 = Integer.MAX_VALUE;
            for (int k = 0; k < node; k++) {
                if (parent[k] == -1) {
                    int weight = counts[k];
                    if (min2 > weight) {
                        min2 = weight;
                        selected = k;
                    }
                }
            }
            counts[node] += counts[selected];
            rightChild[node] = selected;
            parent[selected] = node;
        }
        byte packed = 0;
        for (int sym = 0; sym < symbolCount; sym++) {
            int codeLength;
            if (symbolCount != 1) {
                // Bits are written from offset 256 backwards while climbing from the leaf, so the
                // edge next to the root lands first and the stored code reads from root to leaf.
                int current = sym;
                int pos = 256;
                codeLength = 0;
                // walk up to the root, filling the code from its end
                while (true) {
                    int up = parent[current];
                    if (up == -1) {
                        break;
                    }
                    if (leftChild[up] == current) {
                        codes[sym * 257 + pos] = 48;
                    } else {
                        codes[sym * 257 + pos] = 49;
                    }
                    pos--;
                    codeLength++;
                    current = up;
                }
            } else {
                // A lone symbol has no tree edge, so it gets the one-bit code 1.
                codes[sym * 257 + 256] = 49;
                codeLength = 1;
            }
            int base = sym * 257;
            codes[base] = codeLength;
            result.add(Byte.valueOf(symbols[sym]));
            result.add(Byte.valueOf((byte) (codeLength / 256 & 255)));
            result.add(Byte.valueOf((byte) (codeLength % 256 & 255)));
            packed = 0;
            int bitCount = 0;
            // Packs the code from the top bit down, e.g. code 101 gives 0xA0; each full byte is
            // written as soon as its eight bits are in.
            for (int k = 0; k < codeLength; k++) {
                if (codes[257 - codeLength + base + k] == 49) {
                    if (bitCount < 8) {
                        bitCount++;
                        packed = (byte) (1 << 8 - bitCount | packed);
                    }
                } else if (bitCount < 8) {
                    bitCount++;
                }
                if (bitCount == 8) {
                    result.add(Byte.valueOf(packed));
                    packed = 0;
                    bitCount = 0;
                }
            }
            // A partial last byte is written too, so each code takes length / 8 bytes, rounded up.
            if (codeLength % 8 != 0) {
                result.add(Byte.valueOf(packed));
                packed = 0;
            }
        }
        int pending = 0;
        for (int k = 0; k < size; k++) {
            byte value = (byte) (data.get(k).byteValue() & 255);
            int index;
            // Finds the symbol's row by a linear scan of the sorted symbols; every input byte is
            // present there, so the scan stops below symbolCount.
            for (index = 0; index < symbolCount && value != symbols[index]; index++) {
            }
            int base = index * 257;
            int length = codes[base];
            if (257 >= length) {
                // Appends the code after the pending bits; codes are at most 255 long, so this
                // copy always runs.
                System.arraycopy(codes, 257 - length + base, bitBuffer, pending, length);
            }
            pending += codes[base];
            packed = 0;
            // Each full byte is packed top bit first, written, and the leftover bits are shifted
            // to the front. E.g. with 3 bits pending and a 6-bit code, pending becomes 9, one byte
            // goes out and 1 bit stays.
            while (pending >= 8) {
                for (int j = 0; j < 8; j++) {
                    packed = (byte) (bitBuffer[j] == 49 ? packed << 1 | 1 : packed << 1);
                }
                result.add(Byte.valueOf(packed));
                pending -= 8;
                System.arraycopy(bitBuffer, 8, bitBuffer, 0, pending);
            }
        }
        // The last partial byte is padded with 0 bits and followed by its count of valid bits, 1
        // to 7.
        if (pending > 0) {
            System.arraycopy(padding, 0, bitBuffer, pending, 8);
            for (int j = 0; j < 8; j++) {
                packed = (byte) (bitBuffer[j] == 49 ? packed << 1 | 1 : packed << 1);
            }
            result.add(Byte.valueOf(packed));
            result.add(Byte.valueOf((byte) pending));
            return result;
        }
        // When the data ends on a byte boundary, a single 0 takes the place of the bit count.
        result.add(Byte.valueOf((byte) 0));
        return result;
    }

    /**
     * Copies the list into an array and GZIP-compresses it in memory; finish writes the trailer
     * before close. An IOException is caught and the bytes written up to that point are returned.
     */
    public static byte[] VtrGzipCompress(ArrayList<Byte> data) {
        int size = data.size();
        byte[] bytes = new byte[size];
        for (int i = 0; i < data.size(); i++) {
            bytes[i] = data.get(i).byteValue();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            gzipOutputStream.finish();
            gzipOutputStream.flush();
            gzipOutputStream.close();
        } catch (IOException e) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
