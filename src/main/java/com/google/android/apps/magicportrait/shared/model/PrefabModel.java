/*
 * Holds one prefab entry as plain fields, with equality, hashing and a string form that all cover
 * the same five fields.
 */
package com.google.android.apps.magicportrait.shared.model;

import android.graphics.drawable.Drawable;

public final class PrefabModel {

    public String description;
    public boolean enabled;
    public Drawable iconDrawable;
    public String id;
    public String title;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PrefabModel) {
                PrefabModel other = (PrefabModel) obj;
                // Fields are compared in the order id, icon, title, description, enabled, and any
                // mismatch returns false. Each of this instance's reference fields is
                // dereferenced, so a null id, icon, title or description on this side throws. A
                // null on the other side only makes the comparison false.
                if (this.id.equals(other.id)) {
                    if (!this.iconDrawable.equals(other.iconDrawable)) {
                        return false;
                    }
                    if (!this.title.equals(other.title)) {
                        return false;
                    }
                    if (!this.description.equals(other.description)) {
                        return false;
                    }
                    if (this.enabled == other.enabled) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain over the same fields that equals compares, so equal
        // models hash equally. For example, with every field hash at 0 and enabled false, the
        // result is Boolean.hashCode(false) = 1237. Any null reference field throws here.
        int idHash = this.id.hashCode() * 31;
        int iconHash = (this.iconDrawable.hashCode() + idHash) * 31;
        int titleHash = (this.title.hashCode() + iconHash) * 31;
        int descriptionHash = (this.description.hashCode() + titleHash) * 31;
        return Boolean.hashCode(this.enabled) + descriptionHash;
    }

    @Override
    public final String toString() {
        boolean enabled = this.enabled;
        // Produces PrefabModel(id=..., iconDrawable=..., title=..., description=..., enabled=...).
        // StringBuilder.append prints a null field as "null", so unlike equals and hashCode this
        // method does not throw on nulls.
        StringBuilder stringBuilder = new StringBuilder("PrefabModel(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", iconDrawable=");
        stringBuilder.append(this.iconDrawable);
        stringBuilder.append(", title=");
        stringBuilder.append(this.title);
        stringBuilder.append(", description=");
        stringBuilder.append(this.description);
        stringBuilder.append(", enabled=");
        stringBuilder.append(enabled);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
