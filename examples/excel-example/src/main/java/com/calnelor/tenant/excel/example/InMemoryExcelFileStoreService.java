/*
 * Keeps excel task records in a concurrent map keyed by id. Each save takes the next number from a
 * counter that starts at 1 and writes it into the record. findById returns an empty Optional for
 * an unknown id, and update overwrites whatever is stored under the record's current id. Records
 * last only as long as the process.
 */
package com.calnelor.tenant.excel.example;

import com.calnelor.tenant.excel.domain.ExcelFileStore;
import com.calnelor.tenant.excel.store.ExcelFileStoreService;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.springframework.stereotype.Component;

/**
 * The example's task store: records kept in memory, ids assigned on save.
 */
@Component
public class InMemoryExcelFileStoreService implements ExcelFileStoreService {
    private final Map<Long, ExcelFileStore> records = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    @Override
    public Optional<ExcelFileStore> findById(Long id) {
        return Optional.ofNullable(records.get(id));
    }

    @Override
    public void save(ExcelFileStore excelFileStore) {
        // The id is set before the put so the map key and the record's id agree. Ids are never
        // reused, so saving the same object twice stores it under two ids.
        excelFileStore.setId(ids.incrementAndGet());
        records.put(excelFileStore.getId(), excelFileStore);
    }

    @Override
    public void update(ExcelFileStore excelFileStore) {
        // There is no existence check, so an id that was never saved is simply added.
        // ConcurrentHashMap rejects a null id with NullPointerException.
        records.put(excelFileStore.getId(), excelFileStore);
    }
}
