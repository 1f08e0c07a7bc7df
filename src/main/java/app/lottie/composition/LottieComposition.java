/*
 * Holds a parsed animation: its layers, precompositions, images, fonts and glyphs, frame range and
 * rate, plus a set of warnings. The fields are public, and all except the tracker, the warnings
 * and the layer count start unset. toString, findCharacter and getLayerById therefore need layers,
 * characters and layerById filled first.
 */
package app.lottie.composition;

import android.graphics.Rect;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.collection.LongSparseArray;
import androidx.collection.SparseArrayCompat;

import font.Font;
import font.FontCharacter;
import font.FontGlyph;
import layer.Layer;
import logging.Logs;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class LottieComposition {

  public final PerformanceTracker performanceTracker = new PerformanceTracker();
  /**
   * Being a set, a repeated warning is stored once, though addWarning logs it on every call.
   */
  public final HashSet<String> warnings = new HashSet<>();
  public Map<String, List<Layer>> precomps;
  public Map<String, Font> fonts;
  public List<FontCharacter> characters;
  public Rect bounds;
  public float startFrame;
  public float endFrame;
  public float frameRate;
  public boolean hasDashPattern;
  public SparseArrayCompat<FontGlyph> fontsByChar;
  public List<Layer> layers;
  public LongSparseArray<Layer> layerById;
  public Map<String, ImageAsset> images;
  public int layerCount = 0;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void addWarning(String warning) {
    Logs.warn(warning);
    warnings.add(warning);
  }

  /**
   * Converts the frame span to milliseconds and truncates to whole milliseconds before returning a
   * float; for example 60 frames at 30 fps gives 60 / 30 * 1000 = 2000.
   */
  public float getDuration() {
    return (long) (getDurationFrames() / frameRate * 1000);
  }

  public float getDurationFrames() {
    return endFrame - startFrame;
  }

  /**
   * Matches case-insensitively and also accepts a stored code that ends in a carriage return, so a
   * stored "A\r" matches "a". The first match in list order wins, and null means no match.
   */
  @Nullable
  public FontCharacter findCharacter(String name) {
    characters.size();
    for (int i = 0; i < characters.size(); i++) {
      FontCharacter character = characters.get(i);
      if (character.code.equalsIgnoreCase(name)) {
        return character;
      } else if (character.code.endsWith("\r") && character.code.substring(0, character.code.length() - 1).equalsIgnoreCase(name)) {
        return character;
      }
    }
    return null;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public Layer getLayerById(long id) {
    return layerById.get(id);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("LottieComposition:\n");
    for (Layer layer : layers) {
      sb.append(layer.describe("\t"));
    }
    return sb.toString();
  }

}
