/** Stand-in for Aria's AbsNormalEntity (com.arialyy.aria, old API): the base of task entities. */
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
