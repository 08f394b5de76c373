// Stand-in for Factions' Relation.
package com.massivecraft.factions.struct;

public enum Relation {
    MEMBER, NEUTRAL
}
