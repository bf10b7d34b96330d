/*
 * Final class with only a private constructor, so it cannot be instantiated.
 */
package com.valbelia.stretchit.domain_repository;

public final class DomainRepositoryRefs {
    private DomainRepositoryRefs() {
    }
}
