/*
 * Checks each ExoPlayer extractor factory against a set of synthetic streams. Every factory must
 * create exactly one extractor of its expected class, a new instance on each call, and the same
 * class through the Uri and headers overload. Then each factory's extractor sniffs every stream
 * and must accept the one built for its own format and reject the other four. The streams are
 * assembled from small byte helpers: ascii for tags, box for MP4 boxes, concat for joining and
 * stream for zero padding.
 */
package com.chartboost.heliumsdk.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The extractor factories: each makes a fresh extractor of its format, which knows its own stream. */
@RunWith(RobolectricTestRunner.class)
public class ExtractorsFactoriesTest {

    @Test
    public void eachFactoryMakesAFreshExtractorThatSniffsItsFormatOnly() throws IOException {
        // LinkedHashMap keeps insertion order, so the pairs are always tried in the same order.
        Map<ExtractorsFactory, byte[]> streams = new LinkedHashMap<>();
        // The streams begin with the format's magic bytes, "#!AMR\n" for AMR and "fLaC" for FLAC.
        streams.put(AmrExtractorsFactory.INSTANCE, stream(ascii("#!AMR\n")));
        streams.put(FlacExtractorsFactory.instance, stream(ascii("fLaC")));
        // ftyp (isom), then a moov holding an mvex: a fragmented MP4
        streams.put(Mp4ExtractorsFactory.INSTANCE, stream(concat(
                box("ftyp", concat(ascii("isom"), new byte[4])), box("moov", box("mvex", new byte[0])))));
        // an MPEG-2 pack header with its marker bits, then a start code
        streams.put(PsExtractorsFactory.INSTANCE, stream(new byte[] {
                0, 0, 1, (byte) 0xBA, 0x44, 0, 0x04, 0, 0x04, 0x01, 0, 0, 0x03, (byte) 0xF8, 0, 0, 1, (byte) 0xBB}));
        // five 188-byte transport packets, each opening with the sync byte
        byte[] ts = new byte[5 * 188];
        // Puts the sync byte 0x47 at offsets 0, 188, 376, 564 and 752; everything else stays zero.
        for (int i = 0; i < ts.length; i += 188) {
            ts[i] = 0x47;
        }
        streams.put(TsExtractorsFactory.INSTANCE, stream(ts));
        Map<ExtractorsFactory, Class<?>> formats = new LinkedHashMap<>();
        formats.put(AmrExtractorsFactory.INSTANCE, AmrExtractor.class);
        formats.put(FlacExtractorsFactory.instance, FlacExtractor.class);
        formats.put(Mp4ExtractorsFactory.INSTANCE, FragmentedMp4Extractor.class);
        formats.put(PsExtractorsFactory.INSTANCE, PsExtractor.class);
        formats.put(TsExtractorsFactory.INSTANCE, TsExtractor.class);

        for (ExtractorsFactory factory : formats.keySet()) {
            Extractor[] extractors = factory.createExtractors();
            assertEquals(1, extractors.length);
            assertSame(formats.get(factory), extractors[0].getClass());
            // A second call must give a different instance, since an extractor keeps the state of
            // the stream it reads.
            assertNotSame(extractors[0], factory.createExtractors()[0]);
            assertSame(formats.get(factory),
                    factory.createExtractors(Uri.EMPTY, Collections.emptyMap())[0].getClass());
            for (Map.Entry<ExtractorsFactory, byte[]> other : streams.entrySet()) {
                // Identity comparison: own is true only for the stream built for this factory.
                boolean own = other.getKey() == factory;
                // The message names the factory and the stream, so a failure shows which pair
                // sniffed wrongly.
                assertEquals(factory.getClass().getSimpleName() + " on the stream of "
                                + other.getKey().getClass().getSimpleName(),
                        own, factory.createExtractors()[0].sniff(input(other.getValue())));
            }
        }
    }

    /**
     * Opens a byte source over the whole array and wraps it as input at position 0 with the
     * array's length as the known length.
     */
    private static DefaultExtractorInput input(byte[] data) throws IOException {
        ByteArrayDataSource source = new ByteArrayDataSource(data);
        source.open(new DataSpec(Uri.EMPTY));
        return new DefaultExtractorInput(source, 0, data.length);
    }

    /** The head, padded with zeros to the length that the TS sniffer peeks. */
    private static byte[] stream(byte[] head) {
        // Shorter heads grow to 1024 bytes and longer ones stay whole: the 6-byte AMR tag and the
        // 940 bytes of the five TS packets both become 1024 bytes.
        return Arrays.copyOf(head, Math.max(head.length, 1024));
    }

    private static byte[] box(String type, byte[] payload) {
        // The 4-byte big-endian size counts the 8 header bytes plus the payload, and only its low
        // byte is set, so a payload must stay under 248 bytes; an empty mvex box is 8 bytes, so
        // the moov holding it is 16.
        byte[] size = {0, 0, 0, (byte) (8 + payload.length)};
        return concat(size, ascii(type), payload);
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] concat(byte[]... parts) {
        // Each part grows the array by copying and is written at the old end.
        byte[] out = new byte[0];
        for (byte[] part : parts) {
            int at = out.length;
            out = Arrays.copyOf(out, at + part.length);
            System.arraycopy(part, 0, out, at, part.length);
        }
        return out;
    }
}
