/*
 * Nests a four-constant TypeKind enum; the class itself has no other members.
 */
package com.inmobi.ads;

class TypedElement {
    enum TypeKind {
        FIRST_TYPE,
        SECOND_TYPE,
        THIRD_TYPE,
        FOURTH_TYPE
    }
}
