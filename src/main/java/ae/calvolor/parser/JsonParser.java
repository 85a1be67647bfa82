/*
 * Turns a Bodymovin JSON stream into a filled AeComposition in one forward pass over a JsonReader.
 * parse walks the top-level object and hands each known key to a helper that consumes exactly that
 * value, so the reader is always positioned at the next name; unknown keys are skipped whole.
 * Layers are put into the composition's id lookup as they are read, and each precomposition asset
 * gets a lookup of its own, so parent chains stay inside their composition. Text layers keep only
 * the first keyframe of their document, colors come out as 0..255 values, and fonts and glyphs are
 * keyed by font name and by TextDocument.computeHash.
 */
package ae.calvolor.parser;

import android.graphics.Rect;
import android.util.JsonReader;
import android.util.JsonToken;

import ae.calroto.FontInfo;
import ae.calroto.TextDocument;
import ae.calroto.model.Layer;
import ae.calvolor.AeComposition;
import ae.calvolor.ImageInfo;
import ae.calvolor.LayerGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Reads an AE template exported as Bodymovin JSON into an AeComposition: size, frame rate and
 * frame range, the layers (also indexed by id in layersById), the image assets (imageMap), the
 * precompositions (layerMap, a LayerGroup each), the fonts (fontMap) and the glyphs (rootLayers,
 * by TextDocument.computeHash). Values it does not use are skipped.
 */
public final class JsonParser {

    /**
     * The reader must be positioned at the root object; it is left just after that object and is
     * not closed here. All maps and lists are created before reading, so sections can arrive in
     * any order and a section missing from the file leaves its map empty, not null.
     */
    public static AeComposition parse(JsonReader reader) throws IOException {
        AeComposition comp = new AeComposition();
        comp.layerMap = new HashMap();
        comp.imageMap = new HashMap();
        comp.fontMap = new HashMap();
        comp.layersById = new androidx.collection.LongSparseArray();
        comp.rootLayers = new androidx.collection.SparseArrayCompat();
        comp.markers = new ArrayList();
        reader.beginObject();
        while (reader.hasNext()) {
            // Every case must either read its value or skip it; a case that read nothing would
            // leave the value where the next name is expected and the following nextName would
            // throw.
            switch (reader.nextName()) {
                case "w":
                    // JsonReader.nextInt throws NumberFormatException for a fractional number, so
                    // w and h must be whole numbers in the JSON.
                    comp.width = reader.nextInt();
                    break;
                case "h":
                    comp.height = reader.nextInt();
                    break;
                case "fr":
                    comp.frameRate = (float) reader.nextDouble();
                    break;
                case "ip":
                    comp.startFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    comp.endFrame = (float) reader.nextDouble();
                    break;
                case "layers":
                    // The root composition's layers go into markers in file order; parseLayers has
                    // already put each one into comp.layersById.
                    comp.markers.addAll(parseLayers(reader, comp));
                    break;
                case "assets":
                    parseAssets(reader, comp);
                    break;
                case "fonts":
                    parseFonts(reader, comp);
                    break;
                case "chars":
                    parseChars(reader, comp);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        // bounds is built after the loop because w and h may come after other keys; if either is
        // missing it stays 0 and the rect is empty.
        comp.bounds = new Rect(0, 0, comp.width, comp.height);
        return comp;
    }

    /**
     * Layers are registered by layerId as soon as they are read. A layer without "ind" keeps -1,
     * so several such layers share one key and only the last is found by id. Parents are resolved
     * later through the lookup, so a layer may name a parent that appears after it in the array.
     */
    private static List<Layer> parseLayers(JsonReader reader, AeComposition comp) throws IOException {
        List<Layer> layers = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            Layer layer = parseLayer(reader, comp);
            layers.add(layer);
            comp.layersById.put(layer.layerId, layer);
        }
        reader.endArray();
        return layers;
    }

    private static Layer parseLayer(JsonReader reader, AeComposition comp) throws IOException {
        // The layer is bound to comp here, and that is the composition Layer.toString asks for its
        // parents.
        Layer layer = new Layer(comp);
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "nm":
                    layer.name = reader.nextString();
                    break;
                case "ind":
                    layer.layerId = reader.nextLong();
                    break;
                case "ty":
                    layer.type = reader.nextInt();
                    break;
                case "parent":
                    layer.parentId = reader.nextLong();
                    break;
                case "refId":
                    layer.refId = reader.nextString();
                    break;
                case "ip":
                    layer.inFrame = (float) reader.nextDouble();
                    break;
                case "op":
                    layer.outFrame = (float) reader.nextDouble();
                    break;
                case "st":
                    layer.startFrame = (float) reader.nextDouble();
                    break;
                case "w":
                // w/h and sw/sh fill the same fields; whichever pair appears later in the object
                // wins.
                case "sw":
                    layer.width = reader.nextInt();
                    break;
                case "h":
                case "sh":
                    layer.height = reader.nextInt();
                    break;
                case "sc":
                    layer.solidColor = reader.nextString();
                    break;
                case "t":
                    // Text fields are written into the same Layer, so a layer without "t" keeps
                    // them at null or 0.
                    parseText(reader, layer);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return layer;
    }

    /** The first keyframe of a text layer's document: "t" {"d" {"k" [{"s" {...}}]}}. */
    private static void parseText(JsonReader reader, Layer layer) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Only "d" and, inside it, "k" are followed; every other key at these two levels is
            // skipped with all its nested data.
            if (!"d".equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                if (!"k".equals(reader.nextName())) {
                    reader.skipValue();
                    continue;
                }
                reader.beginArray();
                // Only the first keyframe in "k" is read; the rest are skipped one value per loop
                // turn until the array ends. An empty array leaves the text fields unset, and "k"
                // must be an array or beginArray throws.
                boolean first = true;
                while (reader.hasNext()) {
                    if (!first) {
                        reader.skipValue();
                        continue;
                    }
                    first = false;
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // If a keyframe held more than one "s", each would be read into the same
                        // layer and later values would replace earlier ones.
                        if ("s".equals(reader.nextName())) {
                            parseDocument(reader, layer);
                        } else {
                            reader.skipValue();
                        }
                    }
                    reader.endObject();
                }
                reader.endArray();
            }
            reader.endObject();
        }
        reader.endObject();
    }

    private static void parseDocument(JsonReader reader, Layer layer) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "t":
                    layer.text = reader.nextString();
                    break;
                case "f":
                    layer.fontFamily = reader.nextString();
                    break;
                case "s":
                    // This "s" is the font size inside the document object, a different key from
                    // the keyframe's "s" that parseText follows.
                    layer.fontSize = reader.nextDouble();
                    break;
                case "tr":
                    layer.tracking = reader.nextDouble();
                    break;
                case "lh":
                    layer.lineHeight = reader.nextDouble();
                    break;
                case "j":
                    layer.justify = reader.nextInt();
                    break;
                case "fc":
                    layer.fillColor = parseColor(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    /** [r, g, b] in 0..1 (or 0..255) to 0..255 values. */
    private static int[] parseColor(JsonReader reader) throws IOException {
        // Any number of components is read; a fourth (alpha) value takes part in the scale check
        // below but is not copied, and fewer than three leave the missing channels at 0.
        List<Double> values = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            values.add(reader.nextDouble());
        }
        reader.endArray();
        // The scale is chosen from all values together: if every one is at most 1 they are taken
        // as fractions. Example: [1, 0.5, 0] gives 255, 128, 0 (127.5 rounds up), while [255, 128,
        // 0] is kept as 255, 128, 0. An empty array counts as fractional and gives 0, 0, 0.
        boolean unit = true;
        for (double v : values) {
            unit &= v <= 1.0;
        }
        int[] color = new int[3];
        for (int i = 0; i < 3 && i < values.size(); i++) {
            color[i] = (int) Math.round(unit ? values.get(i) * 255 : values.get(i));
        }
        return color;
    }

    private static void parseAssets(JsonReader reader, AeComposition comp) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            String id = null;
            // dir starts empty so an asset without "u" uses "p" alone; with "u":"images/" and
            // "p":"img_0.png" the path is "images/img_0.png".
            String dir = "";
            String file = null;
            int w = 0;
            int h = 0;
            List<Layer> layers = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        id = reader.nextString();
                        break;
                    case "w":
                        w = reader.nextInt();
                        break;
                    case "h":
                        h = reader.nextInt();
                        break;
                    case "u":
                        dir = reader.nextString();
                        break;
                    case "p":
                        // peek decides before anything is consumed: a non-string "p" leaves file
                        // null and is then consumed by skipValue, so the reader stays in step.
                        file = reader.peek() == JsonToken.STRING ? reader.nextString() : null;
                        if (file == null) {
                            reader.skipValue();
                        }
                        break;
                    case "layers":
                        // A precomposition numbers its layers on its own, so its layers resolve
                        // their parents in a lookup of their own.
                        AeComposition precomp = new AeComposition();
                        // Only layersById is set on this composition, so its layers can reach
                        // their parents through it but see nothing else of the root composition.
                        precomp.layersById = new androidx.collection.LongSparseArray();
                        layers = parseLayers(reader, precomp);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // An asset with "layers" is stored as a precomposition even if it also carries image
            // fields. An asset with neither layers nor id is dropped, while a precomposition
            // without id goes into layerMap under a null key.
            if (layers != null) {
                comp.layerMap.put(id, new LayerGroup(id, layers));
            } else if (id != null) {
                comp.imageMap.put(id, new ImageInfo(w, h, id, dir + (file == null ? "" : file), null));
            }
        }
        reader.endArray();
    }

    private static void parseFonts(JsonReader reader, AeComposition comp) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            if (!"list".equals(reader.nextName())) {
                reader.skipValue();
                continue;
            }
            reader.beginArray();
            while (reader.hasNext()) {
                // Fields missing from a font entry stay null, and ascent stays 0.
                String family = null;
                String name = null;
                String style = null;
                float ascent = 0;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.nextName()) {
                        case "fFamily":
                            family = reader.nextString();
                            break;
                        case "fName":
                            name = reader.nextString();
                            break;
                        case "fStyle":
                            style = reader.nextString();
                            break;
                        case "ascent":
                            ascent = (float) reader.nextDouble();
                            break;
                        default:
                            reader.skipValue();
                    }
                }
                reader.endObject();
                // Fonts are keyed by fName; a later entry with the same name replaces the earlier
                // one, and an entry without fName is stored under null.
                comp.fontMap.put(name, new FontInfo(family, name, style, ascent));
            }
            reader.endArray();
        }
        reader.endObject();
    }

    private static void parseChars(JsonReader reader, AeComposition comp) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            char ch = 0;
            double size = 0;
            double width = 0;
            String style = "";
            String family = "";
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "ch":
                        String s = reader.nextString();
                        // Only the first UTF-16 unit of "ch" is kept, so a character outside the
                        // Basic Multilingual Plane keeps just its high surrogate; an empty string
                        // gives 0.
                        ch = s.isEmpty() ? 0 : s.charAt(0);
                        break;
                    case "size":
                        size = reader.nextDouble();
                        break;
                    case "w":
                        width = reader.nextDouble();
                        break;
                    case "style":
                        style = reader.nextString();
                        break;
                    case "fFamily":
                        family = reader.nextString();
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            // Each glyph starts with an empty list; keys other than ch, size, w, style and fFamily
            // are skipped for it.
            TextDocument glyph = new TextDocument(new ArrayList(), ch, size, width, family, style);
            // The key is the hash of character, family and style, so a lookup must pass the same
            // three values to computeHash; a second glyph with the same triple replaces the first.
            comp.rootLayers.put(TextDocument.computeHash(ch, family, style), glyph);
        }
        reader.endArray();
    }
}
