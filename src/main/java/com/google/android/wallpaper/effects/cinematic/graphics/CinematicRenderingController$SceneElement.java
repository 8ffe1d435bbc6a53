/*
 * Holds the four Filament objects that make up one element of the scene: its geometry, the
 * renderable entity id, the material instance and the texture. The controller's emptyScene walks a
 * list of these to tear each element down. Equality and hashing combine all four values, so two
 * holders with matching contents are interchangeable in collections.
 */
package com.google.android.wallpaper.effects.cinematic.graphics;

import com.google.android.filament.MaterialInstance;
import com.google.android.filament.Texture;
import com.google.android.torus.filament.geometry.Geometry;

public final class CinematicRenderingController$SceneElement {
   public Geometry geometry;
   public MaterialInstance materialInstance;
   /**
    * Entity handle; the controller passes it both to Scene.removeEntity and to
    * Engine.destroyEntity.
    */
   public int renderable;
   public Texture texture;

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof CinematicRenderingController$SceneElement)) {
            return false;
         }

         CinematicRenderingController$SceneElement element = (CinematicRenderingController$SceneElement)other;
         // Geometry is compared by reference, while the material instance and texture are compared
         // with equals; identical geometry references share a hashCode, so this stays consistent
         // with hashCode.
         if (this.geometry != element.geometry || this.renderable != element.renderable || !this.materialInstance.equals(element.materialInstance) || !this.texture.equals(element.texture)) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // Uses the usual multiply-by-31 fold in the order geometry, renderable, material instance,
      // texture, so reordering fields changes every hash.
      return ((this.geometry.hashCode() * 31 + Integer.hashCode(this.renderable)) * 31 + this.materialInstance.hashCode()) * 31 + this.texture.hashCode();
   }

   public final String toString() {
      Geometry geometry = this.geometry;
      int renderable = this.renderable;
      MaterialInstance materialInstance = this.materialInstance;
      Texture texture = this.texture;
      StringBuilder sb = new StringBuilder("SceneElement(geometry=");
      sb.append(geometry);
      sb.append(", renderable=");
      sb.append(renderable);
      sb.append(", materialInstance=");
      sb.append(materialInstance);
      sb.append(", texture=");
      sb.append(texture);
      sb.append(")");
      return sb.toString();
   }
}
