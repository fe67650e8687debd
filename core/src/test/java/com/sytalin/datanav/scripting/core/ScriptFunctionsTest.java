/*
 * Exercises the script functions that update data-import matrices, against matrices whose data
 * sources point at files in a temporary directory. Each import matrix gets one source labelled
 * with the matrix's name and registered with the model's data source manager. Updates therefore
 * read real file URLs, and a URL to an unwritten file fails. Tests use the last-updated date to
 * tell which matrices were updated, and check exception types and messages for failures,
 * permissions and invalid URLs.
 */
package com.sytalin.datanav.scripting.core;

import static org.junit.jupiter.api.Assertions.*;

import com.sytalin.aggregation.core.api.AggregatorOperationFailedException;
import com.sytalin.aggregation.core.api.AggregatorRuntimeException;
import com.sytalin.aggregation.core.api.IAggregatedDataSource;
import com.sytalin.aggregation.core.api.XAggregatedDataSourceManager;
import com.sytalin.aggregation.core.api.matrix.QAggregationMatrix;
import com.sytalin.engine.api.QDocument;
import com.sytalin.engine.api.QMatrix;
import com.sytalin.engine.internal.matrix.Matrix;
import com.sytalin.scripting.core.sapi.impl.MatrixImpl;
import com.sytalin.scripting.core.sapi.impl.ModelImpl;

import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptFunctionsTest
{
    @TempDir
    Path dir;

    private final QDocument document = new QDocument();
    /**
     * The factory hands out one manager per model, so sources added here belong to this test's
     * document.
     */
    private final XAggregatedDataSourceManager manager =
        XAggregatedDataSourceManager.cFactory.getManager(document.getModel());

    private Matrix importMatrix(String name, String url)
    {
        Matrix matrix = document.getModel().addMatrix(name);
        sources(matrix).add(manager.addDataSource(name, url));
        return matrix;
    }

    private static java.util.List<IAggregatedDataSource> sources(QMatrix matrix)
    {
        return matrix.getInterface(QAggregationMatrix.class).getDataSources();
    }

    /**
     * A null content leaves the file unwritten, giving a URL whose import fails with
     * FileNotFoundException.
     */
    private String url(String file, String content) throws Exception
    {
        Path path = dir.resolve(file);
        if (content != null)
            Files.writeString(path, content);
        return path.toUri().toString();
    }

    private static MatrixImpl wrap(QMatrix matrix)
    {
        return new MatrixImpl(matrix);
    }

    private static Date lastUpdated(QMatrix matrix)
    {
        return Matrix_DataNAV.lastUpdated(wrap(matrix));
    }

    @Test
    void updateDataImportDatesTheMatrix() throws Exception
    {
        Matrix sales = importMatrix("Sales", url("sales.csv", "1,2"));
        Matrix costs = importMatrix("Costs", url("costs.csv", "3,4"));
        Matrix plain = document.getModel().addMatrix("Plain");
        assertNull(lastUpdated(sales));

        Matrix_DataNAV.updateDataImport(wrap(sales));
        // updateDataNAV dates a matrix just as updateDataImport does.
        Matrix_DataNAV.updateDataNAV(wrap(costs));

        assertNotNull(lastUpdated(sales));
        assertNotNull(lastUpdated(costs));
        assertNull(lastUpdated(plain));
    }

    @Test
    void canUpdateDataImportOnlyWhenEverySourceHasAUrl() throws Exception
    {
        Matrix sales = importMatrix("Sales", url("sales.csv", "1"));
        assertTrue(Matrix_DataNAV.canUpdateDataImport(wrap(sales)));
        assertTrue(Matrix_DataNAV.canUpdateDataNAV(wrap(sales)));
        // A source whose URL is blank, here a single space, makes the matrix not updatable, as
        // does having no sources at all.
        assertFalse(Matrix_DataNAV.canUpdateDataImport(wrap(importMatrix("Blank", " "))));
        assertFalse(Matrix_DataNAV.canUpdateDataImport(wrap(document.getModel().addMatrix("Plain"))));
    }

    @Test
    void permissionIsCheckedEvenForAPlainMatrix()
    {
        Matrix plain = document.getModel().addMatrix("Plain");
        QAggregationMatrix.cCanUpdate.deny(plain);
        // The permission check comes before the check for sources, so even a matrix with nothing
        // to import throws.
        assertThrows(SecurityException.class, () -> Matrix_DataNAV.updateDataImport(wrap(plain)));
    }

    @Test
    void matricesThatCannotUpdateAreSkippedSilently()
    {
        Matrix blank = importMatrix("Blank", "");
        // Matrices that cannot update are passed over without an exception, both singly and in the
        // update of all matrices, and stay undated.
        Matrix_DataNAV.updateDataImport(wrap(blank));
        Matrix_DataNAV.updateDataImport(wrap(document.getModel().addMatrix("Plain")));
        Model_DataNAV.updateAllDataImportMatrices(new ModelImpl(document));
        assertNull(lastUpdated(blank));
    }

    @Test
    void noUpdateStartsWhileAnySourceUrlIsInvalid() throws Exception
    {
        Matrix both = importMatrix("Both", url("a.csv", "1"));
        IAggregatedDataSource bad = manager.addDataSource("Bad", "not a url");
        sources(both).add(bad);
        String urlError = assertThrows(AggregatorRuntimeException.class, bad::assertValidUrl).getMessage();

        // All URLs are validated before any import starts. The invalid second source's own message
        // propagates, and the valid first source is not imported, so the matrix stays undated.
        assertEquals(urlError, assertThrows(AggregatorRuntimeException.class,
            () -> Matrix_DataNAV.updateDataImport(wrap(both))).getMessage());
        assertNull(lastUpdated(both));
    }

    @Test
    void aFailedMatrixUpdateIsReportedWithItsCause() throws Exception
    {
        Matrix gone = importMatrix("Gone", url("gone.csv", null));
        AggregatorRuntimeException e = assertThrows(AggregatorRuntimeException.class,
            () -> Matrix_DataNAV.updateDataImport(wrap(gone)));

        assertInstanceOf(FileNotFoundException.class, e.getCause());
        // The message is ErrorMsg formatted with a newline, the matrix name, a colon, the cause's
        // message and a closing period, e.g. "\nGone: <message>.".
        assertEquals(MessageFormat.format(Messages.getString("Matrix_DataNAV.ErrorMsg"),
            "\nGone: " + e.getCause().getMessage() + "."), e.getMessage());
        assertNull(lastUpdated(gone));
    }

    @Test
    void updateAllUpdatesEveryImportMatrixAndReportsAllFailuresInOne() throws Exception
    {
        Matrix sales = importMatrix("Sales", url("sales.csv", "1"));
        importMatrix("Lost", url("lost.csv", null));
        importMatrix("Gone", url("gone.csv", null));

        // Through both deprecated names to updateAllDataImportMatrices.
        AggregatorOperationFailedException e = assertThrows(AggregatorOperationFailedException.class,
            () -> Model_DataNAV.refreshAllDataNAVMatrices(new ModelImpl(document)));

        // One failure does not stop the others: Sales is still updated.
        assertNotNull(lastUpdated(sales));
        String head = MessageFormat.format(Messages.getString("Model_DataNAV.FailuresMsg"), "");
        // After the head of FailuresMsg, failures are listed one per line in model order, Lost
        // before Gone, ending with a period. The cause is the first failure.
        assertTrue(e.getMessage().matches("(?s)\\Q" + head + "\\E\nLost: [^\n]*lost\\.csv[^\n]*\nGone: [^\n]*gone\\.csv[^\n]*\\."),
            e.getMessage());
        assertTrue(e.getCause().getMessage().contains("lost.csv"));
    }

    @Test
    void updateByDataSourceLabelUpdatesOnlyItsMatrices() throws Exception
    {
        Matrix north = importMatrix("North", url("north.csv", "1"));
        Matrix south = importMatrix("South", url("south.csv", "2"));

        // Only matrices whose sources carry the label "North" are updated.
        Model_DataNAV.updateAllDataImportMatrices(new ModelImpl(document), "North");

        assertNotNull(lastUpdated(north));
        assertNull(lastUpdated(south));
        AggregatorOperationFailedException e = assertThrows(AggregatorOperationFailedException.class,
            () -> Model_DataNAV.updateAllDataImportMatrices(new ModelImpl(document), "Nowhere"));
        // A label that no source has is an error naming the label in single quotes.
        assertTrue(e.getMessage().contains("'Nowhere'"), e.getMessage());
    }

    @Test
    void updateSelectedImportMatricesUpdatesOnlyThose() throws Exception
    {
        Matrix sales = importMatrix("Sales", url("sales.csv", "1"));
        Matrix costs = importMatrix("Costs", url("costs.csv", "2"));

        Model_DataNAV.updateSelectedImportMatrices(new ModelImpl(document), wrap(sales));

        assertNotNull(lastUpdated(sales));
        assertNull(lastUpdated(costs));
    }
}
