/*
 * Serves two roles, chosen by what target holds. As a download callback, target is a list of rule
 * entries. The downloaded file is parsed into named float arrays, the keys are renamed through
 * RuleSet.keyAliases and a RuleSet is built. Then each entry's rule file is fetched or reused and
 * handed to a RuleCallback with that set. As a consumer, target is a PeriodicTask whose
 * subscription receives the Disposable.
 */
package app.prefs;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.text.Charsets;
import crashshield.ErrorReporter;
import disposables.Disposable;
import download.FileDownloadTask;
import functions.Consumer;
import rules.RuleArray;
import rules.RuleCache;
import rules.RuleCallback;
import rules.RuleRegistry.RuleEntry;
import rules.RuleSet;

public final class RuleLoader implements Consumer, FileDownloadTask.Callback {
    public final Object target;

    public RuleLoader(Object obj) {
        this.target = obj;
    }

    @Override // download.FileDownloadTask.Callback
    public void onDownloaded(File file) {
        List slaves = (List) this.target;
        RuleSet ruleSet = RuleSet.Companion;
        HashMap<String, RuleArray> arrays = null;
        // Parsing is skipped while RuleCache is flagged as crashing, which leaves arrays null and
        // ends the method without effect.
        if (!ErrorReporter.isCrashing(RuleCache.class)) {
            try {
                // File layout: little-endian header length, JSON header of name -> shape,
                // then the little-endian float values of each array in sorted name order.
                InputStream stream = new FileInputStream(file);
                // available() is taken as the file's full length, and the whole file is read into
                // memory.
                int available = stream.available();
                DataInputStream dataStream = new DataInputStream(stream);
                byte[] bytes = new byte[available];
                dataStream.readFully(bytes);
                dataStream.close();
                // A file shorter than the 4-byte length prefix, or shorter than the header it
                // declares, produces no arrays.
                if (available >= 4) {
                    ByteBuffer header = ByteBuffer.wrap(bytes, 0, 4);
                    header.order(ByteOrder.LITTLE_ENDIAN);
                    int headerLength = header.getInt();
                    int offset = headerLength + 4;
                    if (available >= offset) {
                        JSONObject shapes = new JSONObject(new String(bytes, 4, headerLength, Charsets.UTF_8));
                        // An empty header object makes names() return null, so the next line
                        // throws into the catch and no arrays result.
                        JSONArray names = shapes.names();
                        int length = names.length();
                        String[] keys = new String[length];
                        for (int i = 0; i < length; i++) {
                            keys[i] = names.getString(i);
                        }
                        // Sorting by name fixes the order in which the arrays' bytes are read.
                        if (length > 1) {
                            Arrays.sort(keys);
                        }
                        HashMap<String, RuleArray> parsed = new HashMap<>();
                        boolean complete = true;
                        for (String key : keys) {
                            if (key == null) {
                                continue;
                            }
                            JSONArray shapeArray = shapes.getJSONArray(key);
                            int[] shape = new int[shapeArray.length()];
                            // The element count is the product of the shape, and an empty shape
                            // counts as one value. For example, a header length of 20 puts the
                            // data at offset 24. Shape [2, 3] then gives 6 floats, which is 24
                            // bytes ending at 48, so the file must be at least 48 bytes long.
                            int size = 1;
                            for (int i = 0; i < shape.length; i++) {
                                shape[i] = shapeArray.getInt(i);
                                size *= shape[i];
                            }
                            int byteCount = size * 4;
                            int end = offset + byteCount;
                            // One array running past the end discards every array, not just that
                            // one.
                            if (end > available) {
                                complete = false;
                                break;
                            }
                            ByteBuffer data = ByteBuffer.wrap(bytes, offset, byteCount);
                            data.order(ByteOrder.LITTLE_ENDIAN);
                            RuleArray ruleArray = new RuleArray(shape);
                            // The floats are read as little-endian from this array's own slice.
                            data.asFloatBuffer().get(ruleArray.data, 0, size);
                            parsed.put(key, ruleArray);
                            offset = end;
                        }
                        if (complete) {
                            arrays = parsed;
                        }
                    }
                }
            } catch (Exception e) {
            } catch (Throwable t) {
                // Exceptions are dropped silently; other throwables go to the error reporter.
                ErrorReporter.handleThrowable(t, RuleCache.class);
            }
        }
        HashMap<String, RuleArray> renamed = null;
        if (arrays != null) {
            renamed = new HashMap<>();
            Map<String, String> keyAliases;
            if (!ErrorReporter.isCrashing(RuleSet.class)) {
                try {
                    keyAliases = RuleSet.keyAliases;
                } catch (Throwable t) {
                    ErrorReporter.handleThrowable(t, RuleSet.class);
                    keyAliases = null;
                }
            } else {
                keyAliases = null;
            }
            for (Map.Entry<String, RuleArray> entry : arrays.entrySet()) {
                String key = entry.getKey();
                // Keys without an alias keep their name. An alias mapped to null drops the whole
                // map. When two keys share an alias, the one HashMap iteration reaches last is
                // kept.
                if (keyAliases != null && keyAliases.containsKey(entry.getKey())) {
                    key = keyAliases.get(entry.getKey());
                    if (key == null) {
                        renamed = null;
                        break;
                    }
                }
                renamed.put(key, entry.getValue());
            }
        }
        RuleSet rules;
        if (renamed == null) {
            rules = null;
        } else {
            rules = null;
            // If the constructor fails, rules stays null and no entry is processed.
            try {
                rules = new RuleSet(renamed, null);
            } catch (Exception e) {
            }
        }
        if (rules != null) {
            for (RuleEntry ruleEntry : (List<RuleEntry>) slaves) {
                String location = android.support.v4.media.b_2.a(new StringBuilder().append(ruleEntry.name).append('_'), ruleEntry.version, "_rule");
                String ruleEntryLocation = ruleEntry.url;
                RuleCallback ruleCallback = new RuleCallback(ruleEntry, rules);
                File rulesDirectory = RuleCache.getRulesDirectory();
                File ruleFile = new File(rulesDirectory, location);
                // A missing file is downloaded only when the entry has a URL. Otherwise the
                // callback gets the file directly, even if it does not exist.
                if (!ruleFile.exists() && ruleEntryLocation != null) {
                    new FileDownloadTask(ruleEntryLocation, ruleFile, ruleCallback).execute(new String[0]);
                } else {
                    ruleCallback.onDownloaded(ruleFile);
                }
            }
        }
    }

    @Override // functions.Consumer
    public void accept(Object obj) {
        // Same effect as SubscriptionSetter: the Disposable becomes the PeriodicTask's
        // subscription for a later cancel.
        PeriodicTask task = (PeriodicTask) this.target;
        Disposable d = (Disposable) obj;
        task.subscription = d;
    }
}
